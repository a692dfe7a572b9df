/*
 * Binds the GridView with id activity_my_habit to MyHabitMainActivity's activityMyHabit field, and
 * unbind() clears it once.
 */
package com.galrarix.iting.app.habit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyHabitMainActivity_ViewBinding implements Unbinder {
  private MyHabitMainActivity target;

  @UiThread
  public MyHabitMainActivity_ViewBinding(MyHabitMainActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHabitMainActivity_ViewBinding(MyHabitMainActivity target, View source) {
    this.target = target;

    // The view is required: bind fails if it is missing or is not a GridView.
    target.activityMyHabit = Utils.findRequiredViewAsType(source, R.id.activity_my_habit, "field 'activityMyHabit'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHabitMainActivity target = this.target;
    // A second unbind() throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMyHabit = null;
  }
}
