package com.galrarix.iting.app.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.ArrayList;
import java.util.List;

/** Each wheel opens on the value it is given and hands back the value picked. */
@RunWith(RobolectricTestRunner.class)
public class WheelDialogTest {

    private AppCompatActivity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    private void open(BaseBottomDialog wheel) {
        wheel.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NumberPicker picker(BaseBottomDialog wheel, int id) {
        return (NumberPicker) wheel.getView().findViewById(id);
    }

    /** The label the wheel shows. */
    private static String shown(NumberPicker p) {
        return p.getDisplayedValues()[p.getValue() - p.getMinValue()];
    }

    /** Turns the wheel as a user would (D-pad steps), n rows down (n > 0) or up. */
    private static void spin(NumberPicker p, int n) {
        for (int i = 0; i < Math.abs(n); i++) {
            p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, n > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP));
        }
    }

    private void confirm(BaseBottomDialog wheel, int sureId) {
        wheel.getView().findViewById(sureId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneListWheelOpensOnHeightAndReturnsPick() {
        String[] heights = new String[231];
        for (int i = 0; i < heights.length; i++) {
            heights[i] = String.valueOf(i + 30);
        }
        ChooseOneListWheel wheel = new ChooseOneListWheel();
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
        assertEquals("[173@143]", results.toString());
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
        spin(hour, hour.getValue() < 20 ? 2 : -2);
        spin(minute, minute.getValue() > 0 ? -1 : 1);
        String expected = shown(day).replace("-", "") + shown(hour) + shown(minute);
        confirm(wheel, R.id.dialog_choose_plan_date_sure);
        assertEquals(12, expected.length());
        assertEquals("[" + expected + "]", results.toString());
    }

    @Test
    public void weightWheelReturnsWholeAndTenth() {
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
        assertEquals("49", shown(big));
        spin(big, 2);
        spin(small, 5);
        confirm(wheel, R.id.dialog_choose_weight_sure);
        assertEquals(51.5f, weights.get(0), 0.001f);
    }
}
