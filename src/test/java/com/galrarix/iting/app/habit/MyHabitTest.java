/*
 * Runs both habit-editor flows reached from time management: the Ex pair opens from the head
 * button, and the old pair opens from the develop-habits tab first. A TmRig supplies the phone
 * driver, the backend and the watch. Each flow adds, edits and deletes a habit, comparing the
 * habits the backend stores with the reminder ids the watch holds. Two more tests save while the
 * backend is unreachable and check that a second save adds no second reminder.
 */
package com.galrarix.iting.app.habit;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.TimeManagementMainActivity;
import com.galrarix.iting.app.timemanagement.TmRig;
import com.galrarix.iting.config.ItingConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stubs.backend.Backend;

/** The my-habit screens (the old pair and the Ex pair), against the backend and watch stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MyHabitTest {

    /**
     * Built fresh for each test and closed after it.
     */
    private TmRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TmRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    /** On the habit editor: name, the first icon, Monday and the given times. */
    private void fillHabit(String name, String... times) {
        // Each time is a two-character period prefix, then the hour and minute digits: "上午0730"
        // splits into "上午", "07" and "30" for pickTime.
        rig.phone.type("activity_my_custim_habit_name", name);
        rig.tapInRow("activity_my_custim_habit_icon", 0, "adapter_my_custom_icon_bg_one");
        rig.tapInRow("activity_my_custim_habit_week_list", 0, "adapter_my_custom_week");
        // The i-th time is set from the add button in row i of the remind list.
        for (int i = 0; i < times.length; i++) {
            rig.tapInRow("activity_my_custim_habit_remind_time", i, "adapter_my_custom_time_add");
            rig.pickTime(times[i].substring(0, 2), times[i].substring(2, 4), times[i].substring(4));
        }
        // Tapping the head's right button saves the habit.
        rig.phone.tap("base_head_right");
    }

    /** The name under the first cell of the habit grid. */
    private String firstCell() {
        GridView grid = (GridView) rig.phone.find("activity_my_habit");
        return ((TextView) grid.getChildAt(0).findViewById(R.id.adapter_my_habit_dname)).getText().toString();
    }

    /** The one habit the backend keeps, once the screen's watch-then-server chain has run (bounded). */
    private JSONObject onlyHabit() throws Exception {
        JSONArray habits = rig.stored("habits");
        // Polls up to 50 times at 200 ms, about 10 s of driver time; if the count never settles at
        // one, the assert below fails.
        for (int i = 0; i < 50 && habits.length() != 1; i++) {
            rig.phone.waitMs(200);
            habits = rig.stored("habits");
        }
        assertEquals(1, habits.length());
        return habits.getJSONObject(0);
    }

    @Test
    public void exScreensAddEditAndDeleteAHabitWithItsReminder() throws Exception {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("base_head_right"); // 我的习惯
        assertEquals(MyHabitMainExActivity.class, rig.phone.top().getClass());
        rig.phone.item("activity_my_habit", 0); // the add cell
        fillHabit("冥想", "上午0730");
        JSONObject habit = onlyHabit();
        assertEquals("冥想", habit.getString("habit_name"));
        // The Ex flow keeps a single watch reminder whose id is the backend's habit_id.
        assertEquals(Collections.singletonList(habit.getInt("habit_id")), rig.reminderIds());
        assertEquals(MyHabitMainExActivity.class, rig.phone.top().getClass());
        assertEquals("冥想", firstCell());

        // Renaming alone must leave that one reminder, still tied to habit_id.
        rig.phone.item("activity_my_habit", 0);
        rig.phone.type("activity_my_custim_habit_name", "静坐");
        rig.phone.tap("base_head_right");
        habit = onlyHabit();
        assertEquals("静坐", habit.getString("habit_name"));
        assertEquals(Collections.singletonList(habit.getInt("habit_id")), rig.reminderIds());

        rig.phone.tap("base_head_right"); // edit mode
        // On the Ex screen, delete asks for confirmation (button2), and that clears both the
        // backend habit and the watch reminder.
        rig.phone.tap("adapter_my_habit_delect_iv");
        rig.phone.tap("view_new_dialog_button2");
        assertEquals(0, rig.stored("habits").length());
        assertEquals(Collections.emptyList(), rig.reminderIds());
    }

    @Test
    public void oldScreensAddEditAndDeleteAHabitWithOneReminderPerTime() throws Exception {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("fragment_time_develop_habits");
        rig.phone.tap("base_head_right"); // 我的习惯
        assertEquals(MyHabitMainActivity.class, rig.phone.top().getClass());
        rig.phone.item("activity_my_habit", 0); // the add cell
        fillHabit("背单词", "上午0800", "下午0800");
        assertEquals("背单词", onlyHabit().getString("habit_name"));
        // The old flow adds one reminder per time, so two times give the ids 1 and 2.
        assertEquals(Arrays.asList(1, 2), rig.reminderIds());
        assertEquals(MyHabitMainActivity.class, rig.phone.top().getClass());
        assertEquals("背单词", firstCell());

        // renamed: its reminders are replaced under the new name
        rig.phone.item("activity_my_habit", 0);
        assertEquals(3, rig.count("activity_my_custim_habit_remind_time")); // its two times and the add cell
        rig.phone.type("activity_my_custim_habit_name", "读英语");
        rig.phone.tap("base_head_right");
        assertEquals("读英语", onlyHabit().getString("habit_name"));
        // After the rename only the count of two is checked, not the ids.
        assertEquals(2, rig.reminderIds().size());
        assertEquals(MyHabitMainActivity.class, rig.phone.top().getClass());

        rig.phone.tap("base_head_right"); // edit mode
        // The old screen deletes on this single tap, with no confirm step before the checks.
        rig.phone.tap("adapter_my_habit_delect_iv");
        assertEquals(0, rig.stored("habits").length());
        assertEquals(Collections.emptyList(), rig.reminderIds());
    }

    /** A new habit saved while the backend is down, then done tapped again: one reminder stays. */
    private void saveTwiceWithTheBackendDown(Class<?> editor) throws Exception {
        rig.phone.item("activity_my_habit", 0); // the add cell
        // Starting and then stopping a backend yields a URL with no listener, so the post cannot
        // connect.
        Backend gone = Backend.start();
        gone.stop();
        ItingConfig.SERVER_URL = gone.url(); // the save's post fails
        fillHabit("背单词", "上午0800");
        // After the failed post the editor stays open with one reminder already on the watch;
        // tapping done again must retry without adding a second one.
        rig.phone.waitMs(2000);
        assertEquals(editor, rig.phone.top().getClass());
        assertEquals(1, rig.reminderIds().size());
        rig.phone.tap("base_head_right");
        rig.phone.waitMs(2000);
        assertEquals(1, rig.reminderIds().size());
        // Points the app back at the rig's live backend for whatever runs after.
        ItingConfig.SERVER_URL = rig.backend.url();
    }

    @Test
    public void exScreensPostAgainWithoutAddingTheReminderTwiceAfterAFailedSave() throws Exception {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("base_head_right"); // 我的习惯
        saveTwiceWithTheBackendDown(MyCustomHabitExActivity.class);
    }

    @Test
    public void oldScreensPostAgainWithoutRepeatingTheWatchAfterAFailedSave() throws Exception {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("fragment_time_develop_habits");
        rig.phone.tap("base_head_right"); // 我的习惯
        saveTwiceWithTheBackendDown(MyCustomHabitActivity.class);
    }
}
