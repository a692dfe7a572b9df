/*
 * Binds the three views of CustomMyHabitActivity by id onto its fields and sets them back to null
 * in unbind().
 */
package com.galrarix.iting.app.timemanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class CustomMyHabitActivity_ViewBinding implements Unbinder {
  private CustomMyHabitActivity target;

  @UiThread
  public CustomMyHabitActivity_ViewBinding(CustomMyHabitActivity target) {
    // With no root given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomMyHabitActivity_ViewBinding(CustomMyHabitActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found or the view has a different
    // type.
    target.activityCustomMyHabitEdit = Utils.findRequiredViewAsType(source, R.id.activity_custom_my_habit_edit, "field 'activityCustomMyHabitEdit'", EditText.class);
    target.activityCustomMyHabitWeekList = Utils.findRequiredViewAsType(source, R.id.activity_custom_my_habit_week_list, "field 'activityCustomMyHabitWeekList'", RecyclerView.class);
    target.activityCustimMyHabitRemindTime = Utils.findRequiredViewAsType(source, R.id.activity_custim_my_habit_remind_time, "field 'activityCustimMyHabitRemindTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMyHabitActivity target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCustomMyHabitEdit = null;
    target.activityCustomMyHabitWeekList = null;
    target.activityCustimMyHabitRemindTime = null;
  }
}
