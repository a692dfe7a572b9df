/*
 * Checks the sleep-habit screen, reached from the health screen's sleep tab with StandInWatch
 * connected. It shows the watch's fall-asleep and wake times, lets each be changed through a
 * ChooseTimeWheel dialog, and returns the picked values to its caller on done. A second test only
 * runs a pause and resume with no stop in between. After each test the watch link is disconnected
 * and waited down.
 */
package com.galrarix.iting.app.healthsport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.ChooseTimeWheel;
import com.galrarix.iting.view.numberpicker.NumberPicker;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.ITingDeviceInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;
import stubs.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class HealthSleepHabitActivityTest extends HealthScreens {

    /**
     * NumberPicker values start at getMinValue, so value minus min indexes the displayed strings.
     */
    private static String shown(ChooseTimeWheel wheel, int id) {
        NumberPicker p = wheel.getView().findViewById(id);
        return p.getDisplayedValues()[p.getValue() - p.getMinValue()];
    }

    /** Opens the time wheel of a row, turns its minutes by steps and confirms; returns "HH:mm" as shown. */
    private static String pick(HealthSleepHabitActivity habit, int row, int steps) {
        // The row click adds the ChooseTimeWheel fragment; one idle lets it attach before it is
        // looked up among the activity's fragments, where the last match wins.
        habit.findViewById(row).performClick();
        waitFor(() -> true);
        ChooseTimeWheel wheel = null;
        for (Fragment f : habit.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseTimeWheel) wheel = (ChooseTimeWheel) f;
        }
        NumberPicker minute = wheel.getView().findViewById(R.id.dialog_choose_time_picker_minute);
        // Each DPAD_DOWN key moves the minute picker one step; 0 steps leaves the shown time as it
        // is.
        for (int i = 0; i < steps; i++) minute.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // The hour wheel shows a 12-hour value, and "下午" on the period wheel adds 12, so "07" with
        // "下午" gives 19; the minute text is used as displayed.
        int hour = Integer.parseInt(shown(wheel, R.id.dialog_choose_time_picker_hour));
        if (shown(wheel, R.id.dialog_choose_time_picker_type).equals("下午")) hour += 12;
        String picked = String.format("%02d:%s", hour, shown(wheel, R.id.dialog_choose_time_picker_minute));
        // The time is read before confirming, so the returned string is exactly what the wheel
        // showed.
        wheel.getView().findViewById(R.id.dialog_choose_time_sure).performClick();
        waitFor(() -> true);
        return picked;
    }

    @After
    public void disconnect() {
        RCITingDeviceUtil device = RCITingDeviceUtil.getInstance(RuntimeEnvironment.getApplication());
        device.getConnectFunction().disconnect();
        // Waits until isConnect is false so that the next test starts without a link.
        waitFor(() -> !device.isConnect());
    }

    @Test
    public void returnsTheFallAndWakeTimesPicked() {
        StandInWatch.install();
        RCITingDeviceUtil device = RCITingDeviceUtil.getInstance(RuntimeEnvironment.getApplication());
        // The device string joins the default device id, the watch name, a serial and the MAC with
        // "|"; doConnect takes its DTO with no callback.
        device.getConnectFunction().doConnect(new ITingDeviceInfoUtil(Backend.DEFAULT_DEVICE_ID + "|"
                + StandInWatch.NAME + "|SN0001|" + StandInWatch.MAC).getDeviceDTO(), null);
        waitFor(device::isConnect);

        // reached from the sleep tab; it shows the watch's switch and times
        Fragment sleep = openTab(2);
        view(sleep, R.id.fragment_health_sport_sleep_habit).performClick();
        // The sleep tab starts the habit screen for a result; Robolectric records that intent, and
        // the screen is built from it here.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        HealthSleepHabitActivity habit = Robolectric.buildActivity(HealthSleepHabitActivity.class, started).setup().get();
        TextView wake = habit.findViewById(R.id.activity_sleep_get_up);
        // The times arrive after setup, so the wake text is waited on before both are expected to
        // read 22:00 and 07:00.
        waitFor(() -> wake.getText().length() > 0);
        assertEquals("22:00", ((TextView) habit.findViewById(R.id.activity_sleep_fall_asleep)).getText().toString());
        assertEquals("07:00", wake.getText().toString());

        CheckBox on = habit.findViewById(R.id.activity_sleep_habit_switch);
        // Clicked only when unchecked, so the switch always ends up on.
        if (!on.isChecked()) on.performClick();
        String fall = pick(habit, R.id.activity_sleep_fall_asleep_ll, 0);
        // The fall time is confirmed unchanged and the wake time one minute step away, and the
        // wake row must then show the picked value.
        String up = pick(habit, R.id.activity_sleep_get_up_ll, 1);
        assertEquals(up, wake.getText().toString());

        // Done must finish the screen with RESULT_OK and the two picked times as the fallTime and
        // wakeTime extras.
        habit.findViewById(R.id.base_head_right).performClick();
        waitFor(habit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(habit).getResultCode());
        assertEquals(fall, shadowOf(habit).getResultIntent().getStringExtra("fallTime"));
        assertEquals(up, shadowOf(habit).getResultIntent().getStringExtra("wakeTime"));
    }

    @Test
    public void aPauseWithoutAStopResumesTheScreen() {
        Robolectric.buildActivity(HealthSleepHabitActivity.class).setup().pause().resume();
    }
}
