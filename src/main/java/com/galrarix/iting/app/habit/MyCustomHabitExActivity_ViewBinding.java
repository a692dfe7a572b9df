/*
 * Binds the views of MyCustomHabitExActivity's layout to the activity's fields and clears them
 * again. The constructor looks up eleven views by resource id under a root view and stores each in
 * the matching target field. unbind() sets those same fields back to null. Binding must happen
 * before the activity reads the fields, and unbind() may run only once per binding.
 */
package com.galrarix.iting.app.habit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyCustomHabitExActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private MyCustomHabitExActivity target;

  @UiThread
  public MyCustomHabitExActivity_ViewBinding(MyCustomHabitExActivity target) {
    // With no root view given, the window's decor view is used, so ids anywhere in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomHabitExActivity_ViewBinding(MyCustomHabitExActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at bind time, and the
    // quoted field description appears in that error.
    target.activityMyCustimHabitName = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_name, "field 'activityMyCustimHabitName'", EditText.class);
    target.activityMyCustimHabitIcon = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_icon, "field 'activityMyCustimHabitIcon'", RecyclerView.class);
    target.activityMyCustimHabitWeekList = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_week_list, "field 'activityMyCustimHabitWeekList'", RecyclerView.class);
    target.activityMyCustimHabitRemindIv = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_remind_iv, "field 'activityMyCustimHabitRemindIv'", ImageView.class);
    target.activityMyCustimHabitRemindTime = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_remind_time, "field 'activityMyCustimHabitRemindTime'", RecyclerView.class);
    target.activityMyCustimHabitRemindOne = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_remind_one, "field 'activityMyCustimHabitRemindOne'", RelativeLayout.class);
    target.activityMyCustimHabitAddOneTime = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_add_one_time, "field 'activityMyCustimHabitAddOneTime'", TextView.class);
    target.activityMyCustimHabitAddOneAdd = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_add_one_add, "field 'activityMyCustimHabitAddOneAdd'", ImageView.class);
    target.activityMyCustimHabitAddLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_add_layout, "field 'activityMyCustimHabitAddLayout'", FrameLayout.class);
    target.activityMyCustimHabitWeekListLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_week_list_layout, "field 'activityMyCustimHabitWeekListLayout'", LinearLayout.class);
    target.activityMyCustimHabitRemindTimeLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_remind_time_layout, "field 'activityMyCustimHabitRemindTimeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomHabitExActivity target = this.target;
    // A second call finds target already null and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity either.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbinding.
    target.activityMyCustimHabitName = null;
    target.activityMyCustimHabitIcon = null;
    target.activityMyCustimHabitWeekList = null;
    target.activityMyCustimHabitRemindIv = null;
    target.activityMyCustimHabitRemindTime = null;
    target.activityMyCustimHabitRemindOne = null;
    target.activityMyCustimHabitAddOneTime = null;
    target.activityMyCustimHabitAddOneAdd = null;
    target.activityMyCustimHabitAddLayout = null;
    target.activityMyCustimHabitWeekListLayout = null;
    target.activityMyCustimHabitRemindTimeLayout = null;
  }
}
