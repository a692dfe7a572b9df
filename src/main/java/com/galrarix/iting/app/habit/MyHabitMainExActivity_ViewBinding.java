/*
 * Connects MyHabitMainExActivity's GridView field to the view with id activity_my_habit, and
 * clears that field again on unbind.
 */
package com.galrarix.iting.app.habit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyHabitMainExActivity_ViewBinding implements Unbinder {
  private MyHabitMainExActivity target;

  @UiThread
  public MyHabitMainExActivity_ViewBinding(MyHabitMainExActivity target) {
    // Searches from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHabitMainExActivity_ViewBinding(MyHabitMainExActivity target, View source) {
    this.target = target;

    target.activityMyHabit = Utils.findRequiredViewAsType(source, R.id.activity_my_habit, "field 'activityMyHabit'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHabitMainExActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMyHabit = null;
  }
}
