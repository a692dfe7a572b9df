/*
 * Connects the sleep-habit screen's six view fields to the views with the matching ids, and clears
 * them again on unbind. Each lookup requires the view to exist with the given type, and the quoted
 * string names the field in the error raised otherwise.
 */
package com.galrarix.iting.app.healthsport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class HealthSleepHabitActivity_ViewBinding implements Unbinder {

    private HealthSleepHabitActivity target;

    @UiThread
    public HealthSleepHabitActivity_ViewBinding(HealthSleepHabitActivity target) {
        // Without an explicit source, the views are searched for in the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthSleepHabitActivity_ViewBinding(HealthSleepHabitActivity target, View source) {
        this.target = target;

        target.activitySleepHabitSwitch = Utils.findRequiredViewAsType(source, R.id.activity_sleep_habit_switch, "field 'activitySleepHabitSwitch'", CheckBox.class);
        target.activitySleepFallAsleep = Utils.findRequiredViewAsType(source, R.id.activity_sleep_fall_asleep, "field 'activitySleepFallAsleep'", TextView.class);
        target.activitySleepGetUp = Utils.findRequiredViewAsType(source, R.id.activity_sleep_get_up, "field 'activitySleepGetUp'", TextView.class);
        target.activitySleepFallAsleepLl = Utils.findRequiredViewAsType(source, R.id.activity_sleep_fall_asleep_ll, "field 'activitySleepFallAsleepLl'", LinearLayout.class);
        target.activitySleepGetUpLl = Utils.findRequiredViewAsType(source, R.id.activity_sleep_get_up_ll, "field 'activitySleepGetUpLl'", LinearLayout.class);
        target.activitySleepHabitTimeLl = Utils.findRequiredViewAsType(source, R.id.activity_sleep_habit_time_ll, "field 'activitySleepHabitTimeLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthSleepHabitActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.activitySleepHabitSwitch = null;
        target.activitySleepFallAsleep = null;
        target.activitySleepGetUp = null;
        target.activitySleepFallAsleepLl = null;
        target.activitySleepGetUpLl = null;
        target.activitySleepHabitTimeLl = null;
    }
}
