/*
 * Binds the grid and the custom-habit text view of CustomizationHabitActivity by id onto its
 * fields and sets them back to null in unbind().
 */
package com.galrarix.iting.app.timemanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class CustomizationHabitActivity_ViewBinding implements Unbinder {
  private CustomizationHabitActivity target;

  @UiThread
  public CustomizationHabitActivity_ViewBinding(CustomizationHabitActivity target) {
    // With no root given, lookups use the window's decor view, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizationHabitActivity_ViewBinding(CustomizationHabitActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a GridView.
    target.activityCustomizationHabitFridview = Utils.findRequiredViewAsType(source, R.id.activity_customization_habit_fridview, "field 'activityCustomizationHabitFridview'", GridView.class);
    target.activityCustomizationHabitCustom = Utils.findRequiredViewAsType(source, R.id.activity_customization_habit_custom, "field 'activityCustomizationHabitCustom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizationHabitActivity target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCustomizationHabitFridview = null;
    target.activityCustomizationHabitCustom = null;
  }
}
