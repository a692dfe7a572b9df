/*
 * Exercises each bottom wheel dialog the same way. The test configures the dialog through setters,
 * shows it in a blank activity, reads the labels the NumberPickers display, turns them with D-pad
 * key events, presses the confirm button and compares what the listener received. Results collect
 * in the results list, which starts empty in each fresh test instance; pickTime removes its own
 * entry so several picks can run in one test. Each show and confirm idles the main looper, so
 * fragment transactions and click handlers finish before the next check.
 */
package com.galrarix.iting.app.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.bottomdialog.BaseBottomDialog;
import com.galrarix.iting.view.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Each wheel opens on the value it is given and hands back the value picked. */
@RunWith(RobolectricTestRunner.class)
public class WheelDialogTest {

    private AppCompatActivity activity;
    /**
     * Each listener's output as a string, in the order of the picks.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    private void open(BaseBottomDialog wheel) {
        // Adds the dialog through the activity's fragment manager; idling runs the pending
        // transaction so getView() has a view afterwards.
        wheel.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NumberPicker picker(BaseBottomDialog wheel, int id) {
        return (NumberPicker) wheel.getView().findViewById(id);
    }

    /** The label the wheel shows. */
    private static String shown(NumberPicker p) {
        // Displayed values are indexed from zero while the value counts from getMinValue, so the
        // minimum is subtracted: with a minimum of 0, value 140 reads displayed[140].
        return p.getDisplayedValues()[p.getValue() - p.getMinValue()];
    }

    /** Turns the wheel as a user would (D-pad steps), n rows down (n > 0) or up. */
    private static void spin(NumberPicker p, int n) {
        // Sends one ACTION_DOWN key event per row; the sign of n chooses DPAD_DOWN or DPAD_UP.
        for (int i = 0; i < Math.abs(n); i++) {
            p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, n > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP));
        }
    }

    private void confirm(BaseBottomDialog wheel, int sureId) {
        // Clicks the confirm button, then idles so the listener call and the dismissal run before
        // any assertion.
        wheel.getView().findViewById(sureId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneListWheelOpensOnHeightAndReturnsPick() {
        // 231 heights from 30 to 260 cm, so height h sits at index h - 30.
        String[] heights = new String[231];
        for (int i = 0; i < heights.length; i++) {
            heights[i] = String.valueOf(i + 30);
        }
        ChooseOneListWheel wheel = new ChooseOneListWheel();
        // Opens on index 140, which is 170 cm.
        wheel.setInfoList(heights, 170 - 30);
        wheel.setChooseOneListListener(new ChooseOneListWheel.ChooseOneListListener() {
            @Override
            public void choose(String itemName, int itemIndex) {
                results.add(itemName + "@" + itemIndex);
            }
        });
        open(wheel);
        NumberPicker p = picker(wheel, R.id.dialog_choose_one_list_picker);
        assertEquals("170", shown(p));
        spin(p, 3);
        confirm(wheel, R.id.dialog_choose_one_list_sure);
        // Three rows down from 170 reaches 173 cm at index 143, reported as name@index.
        assertEquals("[173@143]", results.toString());
        // Confirming removes the dialog fragment.
        assertFalse(wheel.isAdded());
    }

    @Test
    public void planDateTimeWheelReturnsTheShownDayHourMinute() {
        ChoosePlanDateTimeWheel wheel = new ChoosePlanDateTimeWheel();
        wheel.setChooseDateListener(new ChoosePlanDateTimeWheel.ChooseDateListener() {
            @Override
            public void chooseDate(String choose) {
                results.add(choose);
            }
        });
        open(wheel);
        NumberPicker day = picker(wheel, R.id.dialog_choose_plan_date_picker_day);
        NumberPicker hour = picker(wheel, R.id.dialog_choose_plan_date_picker_hour);
        NumberPicker minute = picker(wheel, R.id.dialog_choose_plan_date_picker_minute);
        // Opens on today (the first day), then the next day, two hours on, one minute back.
        assertEquals(0, day.getValue());
        spin(day, 1);
        // Moves the hour two rows, upward only when the value is below 20 and otherwise back down,
        // so the move never runs off the end of the hour range.
        spin(hour, hour.getValue() < 20 ? 2 : -2);
        // Moves the minute one row back, or forward when it is already 0, for the same reason.
        spin(minute, minute.getValue() > 0 ? -1 : 1);
        // The day label without hyphens, then the hour and minute labels; 12 characters is a
        // yyyyMMdd day followed by HHmm.
        String expected = shown(day).replace("-", "") + shown(hour) + shown(minute);
        confirm(wheel, R.id.dialog_choose_plan_date_sure);
        assertEquals(12, expected.length());
        assertEquals("[" + expected + "]", results.toString());
    }

    @Test
    public void weightWheelReturnsWholeAndTenth() {
        // The weight arrives as a float, so it goes in its own list rather than results.
        final List<Float> weights = new ArrayList<>();
        ChooseWeightWheel wheel = new ChooseWeightWheel();
        wheel.setChooseWeightListener(new ChooseWeightWheel.ChooseWeightListener() {
            @Override
            public void chooseWeight(float weight) {
                weights.add(weight);
            }
        });
        open(wheel);
        NumberPicker big = picker(wheel, R.id.dialog_choose_weight_picker_big);
        NumberPicker small = picker(wheel, R.id.dialog_choose_weight_picker_small);
        // With no preset, the whole-kilogram wheel opens on 49.
        assertEquals("49", shown(big));
        spin(big, 2);
        spin(small, 5);
        confirm(wheel, R.id.dialog_choose_weight_sure);
        // Two rows on the big wheel take 49 to 51, and five rows on the tenths wheel add 0.5, so
        // 51.5.
        assertEquals(51.5f, weights.get(0), 0.001f);
    }

    /** Opens as the habit and plan adapters open it and returns "HHmm" as they build it. */
    private String pickTime(String preset, String expectShown, int minuteSteps) {
        final ChooseTimeWheel wheel = new ChooseTimeWheel();
        // The preset is a 24-hour HHmm string.
        wheel.setTime(preset);
        wheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
            @Override
            public void chooseTime(boolean am, int hour, int minute) {
                // The listener gets a morning flag and a 0 to 11 hour, so adding 12 for the
                // afternoon rebuilds the 24-hour value: afternoon with hour 8 gives 20.
                int mhour = (am ? 0 : 12) + hour;
                // Pads hour and minute to two digits each.
                results.add((mhour < 10 ? "0" + mhour : mhour + "") + (minute < 10 ? "0" + minute : minute + ""));
            }
        });
        open(wheel);
        NumberPicker minute = picker(wheel, R.id.dialog_choose_time_picker_minute);
        assertEquals(expectShown, shown(picker(wheel, R.id.dialog_choose_time_picker_type)) + " "
                + shown(picker(wheel, R.id.dialog_choose_time_picker_hour)) + ":" + shown(minute));
        spin(minute, minuteSteps);
        confirm(wheel, R.id.dialog_choose_time_sure);
        // Removes and returns the newest entry, so each call yields only its own pick.
        return results.remove(results.size() - 1);
    }

    @Test
    public void timeWheelOpensOnGivenTimeAndReturnsPick() {
        // On this minute wheel an UP step (-1) raises 30 to 31, and in the third case a DOWN step
        // lowers 05 to 04.
        assertEquals("0831", pickTime("0830", "上午 08:30", -1));
        // 12:30 appears as afternoon with hour 00 and comes back unchanged as 1230.
        assertEquals("1230", pickTime("1230", "下午 00:30", 0));
        assertEquals("2004", pickTime("2005", "下午 08:05", 1));
    }

    @Test
    public void birthdayWheelOpensOnBirthdayAndReturnsYyyyMMdd() {
        ChooseDateWheel wheel = new ChooseDateWheel();
        // BIRTH type with a yyyyMMdd preset opens on that date.
        wheel.setChooseType(ChooseDateWheel.BIRTH);
        wheel.setChooseDate("19931010");
        wheel.setChooseDateListener(new ChooseDateWheel.ChooseDateListener() {
            @Override
            public void chooseDate(String date) {
                results.add(date);
            }
        });
        open(wheel);
        NumberPicker day = picker(wheel, R.id.dialog_choose_date_picker_day);
        assertEquals("1993-10-10", shown(picker(wheel, R.id.dialog_choose_date_picker_year)) + "-"
                + shown(picker(wheel, R.id.dialog_choose_date_picker_month)) + "-" + shown(day));
        spin(day, 2);
        confirm(wheel, R.id.dialog_choose_date_sure);
        // Two rows down on the day wheel turn 10 into 12, returned as yyyyMMdd.
        assertEquals("[19931012]", results.toString());

        // The days offered are those of the birthday's own month.
        wheel = new ChooseDateWheel();
        wheel.setChooseType(ChooseDateWheel.BIRTH);
        wheel.setChooseDate("19930227");
        open(wheel);
        day = picker(wheel, R.id.dialog_choose_date_picker_day);
        // February 1993 has 28 days, so the day wheel offers 28 labels and opens on the 27th.
        assertEquals("27/28", shown(day) + "/" + day.getDisplayedValues().length);
    }

    @Test
    public void planTimeWheelOpensOnGivenStartAndReturnsYyyyMMddHHmm() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow's date keeps the preset in the future whenever the test runs.
        String tomorrow = new SimpleDateFormat("yyyyMMdd").format(c.getTime());
        ChooseDateTimeWheel wheel = new ChooseDateTimeWheel();
        // As CustomizationPlanActivity opens it: the stored start time, type 3 (BEFORE).
        wheel.setChooseDateTime(tomorrow + "083000");
        wheel.setChooseType(3);
        wheel.setChooseDateListener(new ChooseDateTimeWheel.ChooseDateListener() {
            @Override
            public void chooseDate(String dateTime) {
                results.add(dateTime);
            }
        });
        open(wheel);
        NumberPicker hour = picker(wheel, R.id.dialog_choose_date_picker_hour);
        NumberPicker minute = picker(wheel, R.id.dialog_choose_date_picker_minute);
        assertEquals(tomorrow + " 08:30", shown(picker(wheel, R.id.dialog_choose_date_picker_year))
                + shown(picker(wheel, R.id.dialog_choose_date_picker_month))
                + shown(picker(wheel, R.id.dialog_choose_date_picker_day)) + " " + shown(hour) + ":" + shown(minute));
        // Two rows down take the hour from 08 to 10, and five UP steps take the minute from 30 to
        // 25, giving tomorrow plus 1025 as yyyyMMddHHmm.
        spin(hour, 2);
        spin(minute, -5);
        confirm(wheel, R.id.dialog_choose_date_sure);
        assertEquals("[" + tomorrow + "1025]", results.toString());
    }

    @Test
    public void dateTimeWheelWithoutPresetOpensOnNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
        // Samples the time before and after opening, so the check still passes if a minute
        // boundary falls in between.
        String before = f.format(new Date());
        ChooseDateTimeWheel wheel = new ChooseDateTimeWheel();
        open(wheel);
        String after = f.format(new Date());
        String shown = shown(picker(wheel, R.id.dialog_choose_date_picker_year))
                + shown(picker(wheel, R.id.dialog_choose_date_picker_month))
                + shown(picker(wheel, R.id.dialog_choose_date_picker_day))
                + shown(picker(wheel, R.id.dialog_choose_date_picker_hour))
                + shown(picker(wheel, R.id.dialog_choose_date_picker_minute));
        assertTrue(shown + " not " + before, shown.equals(before) || shown.equals(after));
    }
}
