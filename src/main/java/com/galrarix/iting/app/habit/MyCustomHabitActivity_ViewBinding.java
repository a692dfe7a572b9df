/*
 * Binds the six view fields of MyCustomHabitActivity to views found by id under a root view, and
 * clears them again on unbind. findRequiredViewAsType fails when a view is missing or of the wrong
 * type, naming the field in its message.
 */
package com.galrarix.iting.app.habit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyCustomHabitActivity_ViewBinding implements Unbinder {
    private MyCustomHabitActivity target;

    @UiThread
    public MyCustomHabitActivity_ViewBinding(MyCustomHabitActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCustomHabitActivity_ViewBinding(MyCustomHabitActivity target, View source) {
        this.target = target;

        target.activityMyCustimHabitName = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_name, "field 'activityMyCustimHabitName'", EditText.class);
        target.activityMyCustimHabitIcon = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_icon, "field 'activityMyCustimHabitIcon'", RecyclerView.class);
        target.activityMyCustimHabitWeekList = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_week_list, "field 'activityMyCustimHabitWeekList'", RecyclerView.class);
        target.activityMyCustimHabitRemindIv = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_remind_iv, "field 'activityMyCustimHabitRemindIv'", ImageView.class);
        target.activityMyCustimHabitRemindTime = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_remind_time, "field 'activityMyCustimHabitRemindTime'", RecyclerView.class);
        target.activityMyCustimHabitRemindOne = Utils.findRequiredViewAsType(source, R.id.activity_my_custim_habit_remind_one, "field 'activityMyCustimHabitRemindOne'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds it null and throws
        // IllegalStateException instead of running twice.
        MyCustomHabitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbind.
        target.activityMyCustimHabitName = null;
        target.activityMyCustimHabitIcon = null;
        target.activityMyCustimHabitWeekList = null;
        target.activityMyCustimHabitRemindIv = null;
        target.activityMyCustimHabitRemindTime = null;
        target.activityMyCustimHabitRemindOne = null;
    }
}
