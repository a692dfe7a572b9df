/*
 * Exercises habits through the time-management screens using TmRig. The tests add the default
 * habit, try it a second time, add a custom habit with days and reminder times, sign in and
 * delete. After each change they compare the stored habits with the watch's reminder ids, which
 * must list every stored habit's id in the same order. A reminder time another habit already holds
 * is refused, but saving an unchanged habit keeps its own time.
 */
package com.galrarix.iting.app.timemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Habits on the time-management screens, against the backend and watch stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HabitTest {

    private TmRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TmRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    /** From the time-management screen: adds the default habit 早起 (07:00 every day). */
    private void addDefaultHabit() {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("fragment_time_develop_habits");
        rig.phone.item("activity_customization_habit_fridview", 0);
    }

    @Test
    public void defaultAndCustomHabitsThenSignInAndDelete() throws Exception {
        addDefaultHabit();
        // Picking the default habit again is refused with a toast instead of adding a duplicate.
        rig.phone.item("activity_customization_habit_fridview", 0);
        assertEquals("您已经有这个习惯了", rig.phone.lastToast());

        rig.phone.tap("activity_customization_habit_custom");
        rig.phone.type("activity_custom_my_habit_edit", "拉伸");
        rig.tapInRow("activity_custom_my_habit_week_list", 0, "adapter_custom_my_week");
        // Rows 0 and 2 of the week list carry the values 1 and 4, so together they give
        // remindweeks 5.
        rig.tapInRow("activity_custom_my_habit_week_list", 2, "adapter_custom_my_week");
        rig.tapInRow("activity_custim_my_habit_remind_time", 0, "adapter_custom_my_habit_time_add");
        // The afternoon pick 09:15 is stored as 21:15. Reminder times keep the order in which they
        // were added.
        rig.pickTime("下午", "09", "15");
        rig.tapInRow("activity_custim_my_habit_remind_time", 1, "adapter_custom_my_habit_time_add");
        rig.pickTime("上午", "06", "45");
        rig.phone.tap("base_head_right");
        assertEquals("保存成功", rig.phone.lastToast());

        // The custom habit is stored second, after the default one.
        JSONArray habits = rig.stored("tm_habits");
        assertEquals(2, habits.length());
        JSONObject custom = new JSONObject(habits.getJSONObject(1).getString("habit_json"));
        assertEquals(5, custom.getInt("remindweeks")); // Monday and Wednesday
        assertEquals("21:15,06:45", custom.getString("remindTimes"));
        // The watch must hold one reminder per habit, with the stored habit ids in the same order.
        assertEquals(Arrays.asList(habits.getJSONObject(0).getInt("habit_id"), habits.getJSONObject(1).getInt("habit_id")),
                rig.reminderIds());

        // back on the time-management screen, habit page
        assertEquals(TimeManagementMainActivity.class, rig.phone.top().getClass());
        rig.phone.tap("fragment_management_habit_rl");
        assertEquals(2, rig.count("fragment_habit_recycler"));
        rig.tapInRow("fragment_habit_recycler", 1, "adapter_main_habit_sign_in");
        // Sign-in is checked on the backend: the signed habit's is_sign becomes 1.
        JSONArray listed = ((JSONObject) rig.http("GET", "time/manage/user/habit/", null)).getJSONArray("habits");
        assertEquals(1, listed.getJSONObject(1).getInt("is_sign"));

        rig.tapInRow("fragment_habit_recycler", 0, "adapter_main_habit_delete");
        assertEquals(1, rig.stored("tm_habits").length());
        // Deleting row 0 removes that habit from storage and its reminder from the watch, leaving
        // only the remaining habit's id.
        assertEquals(Collections.singletonList(rig.stored("tm_habits").getJSONObject(0).getInt("habit_id")), rig.reminderIds());
        assertEquals(1, rig.count("fragment_habit_recycler"));
    }

    @Test
    public void timeOfAnotherHabitIsRefusedButAnEditedHabitKeepsItsOwn() throws Exception {
        addDefaultHabit();
        rig.phone.tap("activity_customization_habit_custom");
        for (int day = 0; day < 7; day++) {
            rig.tapInRow("activity_custom_my_habit_week_list", day, "adapter_custom_my_week");
        }
        rig.tapInRow("activity_custim_my_habit_remind_time", 0, "adapter_custom_my_habit_time_add");
        // 07:00 on every day matches the default habit's time, so the wheel refuses it with a
        // toast.
        rig.pickTime("上午", "07", "00");
        assertEquals("这个时间已经有别的提醒了", rig.phone.lastToast());
        rig.phone.back(); // the wheel
        assertEquals(1, rig.count("activity_custim_my_habit_remind_time")); // the add cell only
        rig.phone.back();
        rig.phone.back();

        // the default habit opened from the list and saved as it is
        rig.phone.tap("fragment_management_habit_rl");
        // Reopening the default habit and saving it unchanged must succeed, because its own 07:00
        // reminder does not count as a clash. Afterwards a single reminder id remains.
        rig.tapInRow("fragment_habit_recycler", 0, "adapter_main_habit_layout");
        rig.phone.tap("base_head_right");
        assertEquals("保存成功", rig.phone.lastToast());
        assertEquals(TimeManagementMainActivity.class, rig.phone.top().getClass());
        assertEquals(Collections.singletonList(rig.stored("tm_habits").getJSONObject(0).getInt("habit_id")), rig.reminderIds());
    }
}
