/*
 * Exercises plans on the time-management screens using TmRig. Plans are either entered through the
 * plan screen or saved straight to the backend with TMRequestImpl in storePlan. Tests check the
 * stored plans, the list's rows and quadrant counts, and that the watch's reminder ids equal the
 * backend's remindId values in the same order. Further tests cover a refused duplicate reminder
 * time, moving a plan to the top, finishing and deleting plans, the side-menu entry, the intro
 * after a second visit with the backend down, and the perception-time sections.
 */
package com.galrarix.iting.app.timemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;
import com.galrarix.iting.app.timemanagement.request.TMRequestImpl;
import com.galrarix.lib.base.network.IRCPostListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Plans on the time-management screen, against the backend and watch stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    private TmRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TmRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    /** On the plan screen: a start next year (today's date and time) and a reminder now. */
    private void fillPlan(String content, String quadrant) {
        rig.phone.type("activity_custom_plan_edit", content);
        rig.phone.tap(quadrant);
        rig.phone.tap("activity_custom_plan_start_time_rl");
        rig.spin("dialog_choose_date_picker_year", 1);
        rig.phone.tap("dialog_choose_date_sure");
        rig.phone.tap("activity_custom_plan_remind_rl");
        rig.phone.tap("dialog_choose_date_sure");
    }

    /**
     * Computed once when the class loads, as the current year plus one, so every date built from
     * it lies after today.
     */
    private static final String NEXT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);

    /** A plan saved on the backend as the app saves it, with no reminder on the watch yet. */
    private void storePlan(String content, int degree, String remindAt) {
        // remindAt has "00" appended so it matches the ten digits after the year that the execute
        // time uses.
        TMPlanDTO plan = new TMPlanDTO();
        plan.setPlanContent(content);
        plan.setTimeDegreeId(degree);
        plan.setExecuteTime(NEXT_YEAR + "1231230000");
        plan.setRemindTime(NEXT_YEAR + remindAt + "00");
        // The error callback throws, so a failed save fails the test. settle then lets the phone
        // handle the answer.
        new TMRequestImpl(rig.app).saveOrUpdatePlan(plan, new IRCPostListener() {
            @Override
            public void getDataSuccess() {
            }

            @Override
            public void getDataError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        rig.phone.settle();
    }

    /**
     * Collects each plan's remindId in the backend's order. The tests compare this with the
     * watch's reminder ids as an ordered list, so order matters.
     */
    private List<Integer> remindIds() throws Exception {
        List<Integer> ids = new ArrayList<>();
        JSONArray plans = ((JSONObject) rig.http("GET", "plan/", null)).getJSONArray("planList");
        for (int i = 0; i < plans.length(); i++) {
            ids.add(plans.getJSONObject(i).getInt("remindId"));
        }
        return ids;
    }

    @Test
    public void listShowsTheBackendsPlansThenTopFinishAndDelete() throws Exception {
        storePlan("晨跑", 1001, "06150930");
        storePlan("写周报", 1003, "06160930");
        rig.open(TimeManagementMainActivity.class);
        // the watch now holds one reminder per plan, under the ids the backend keeps
        assertEquals(remindIds(), rig.reminderIds());
        // Degree 1001 counts under significance-urgency and 1003 under urgency-unsignificance,
        // with one plan in each.
        assertEquals("1", rig.phone.text("fragment_management_significance_urgency"));
        assertEquals("1", rig.phone.text("fragment_management_urgency_unsignificance"));
        assertEquals("晨跑", rig.phone.text("activity_time_management_first_plan_text"));

        // Moving row 1 to the top puts 写周报 first, both on screen and in the backend's list.
        rig.tapInRow("fragment_plan_recycler", 1, "adapter_main_plan_top");
        assertEquals("写周报", ((TextView) rig.inRow("fragment_plan_recycler", 0, "adapter_main_plan_content")).getText());
        JSONArray plans = ((JSONObject) rig.http("GET", "plan/", null)).getJSONArray("planList");
        assertEquals("写周报", plans.getJSONObject(0).getString("planContent"));

        // Swiping row 0 right finishes that plan. The stored copy, which is second, is marked done
        // and the plan leaves the list. The watch's reminders must still match the backend's.
        rig.swipeRight("fragment_plan_recycler", 0);
        plans = rig.stored("plans");
        assertTrue(plans.getJSONObject(1).getBoolean("done"));
        assertEquals(remindIds(), rig.reminderIds());
        assertEquals(1, rig.count("fragment_plan_recycler"));

        // Deleting the remaining open plan keeps only the finished one. It also clears the watch's
        // reminders and brings back the intro with the draw-up-plan entry.
        rig.tapInRow("fragment_plan_recycler", 0, "adapter_main_plan_delete");
        assertEquals(1, rig.stored("plans").length()); // only the finished one is kept
        assertEquals(Collections.emptyList(), rig.reminderIds());
        assertTrue(rig.phone.shown("fragment_time_draw_up_plan"));
    }

    @Test
    public void reminderAtAnotherPlansTimeIsRefused() throws Exception {
        storePlan("晨跑", 1001, "06150930");
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("fragment_management_bottom_add");
        rig.phone.type("activity_custom_plan_edit", "喝水");
        rig.phone.tap("activity_custom_plan_urgency_unsignificance");
        rig.phone.tap("activity_custom_plan_start_time_rl");
        rig.pick(NEXT_YEAR + "12312300");
        rig.phone.tap("activity_custom_plan_remind_rl");
        // The reminder is first set to the exact string storePlan used for 晨跑's reminder, so it is
        // refused with a toast.
        rig.pick(NEXT_YEAR + "06150930");
        assertEquals("这个时间已经有别的提醒了", rig.phone.lastToast());
        // A value that differs only in the last digit is accepted, and the reminder field's text
        // is then filled in.
        rig.pick(NEXT_YEAR + "06150931");
        assertTrue(rig.phone.text("activity_custom_plan_remind").startsWith("开始前"));
        rig.phone.tap("base_head_right");
        // Saving adds the second plan, and the watch ends up with one reminder per plan, in the
        // backend's order.
        assertEquals(2, rig.stored("plans").length());
        assertEquals(remindIds(), rig.reminderIds());
    }

    @Test
    public void sideMenuEverydayRemindOpensTheScreenWhenTheWatchIsConnected() {
        // Starts from the app's launch screen and opens everyday remind from the side menu. The
        // time-management screen must open on its intro.
        rig.phone.launch();
        rig.phone.tap("activity_home_navigation_bar_iv");
        rig.phone.tap("activity_sideslip_everyday_remind");
        assertEquals(TimeManagementMainActivity.class, rig.phone.top().getClass());
        assertTrue(rig.phone.shown("fragment_time_know_time"));
    }

    @Test
    public void secondVisitWithTheBackendDownShowsTheIntro() {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.back();
        // The first visit has already happened. With the backend stopped before the second visit,
        // the screen still shows the intro.
        rig.backend.stop();
        rig.open(TimeManagementMainActivity.class);
        assertTrue(rig.phone.shown("fragment_time_draw_up_plan"));
    }

    @Test
    public void perceptionTimeShowsItsSections() {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("fragment_time_know_time");
        // Checks three sections. The section at index 1 must show the number "02" and the title at
        // index 1 of the perception_time array.
        assertEquals(3, rig.count("activity_perception_recycle"));
        assertEquals("02", ((TextView) rig.inRow("activity_perception_recycle", 1, "adapter_perception_time_number")).getText());
        assertEquals(rig.app.getResources().getStringArray(R.array.perception_time)[1],
                ((TextView) rig.inRow("activity_perception_recycle", 1, "adapter_perception_time_title")).getText());
    }

    @Test
    public void planIsSavedWithItsReminderThenEdited() throws Exception {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("fragment_time_draw_up_plan");
        // The significance-unurgency quadrant is saved as degree 1002. The plan's remindId must be
        // the only reminder on the watch.
        fillPlan("读书一小时", "activity_custom_plan_significance_unurgency");
        rig.phone.tap("base_head_right");

        JSONArray plans = rig.stored("plans");
        assertEquals(1, plans.length());
        JSONObject plan = plans.getJSONObject(0);
        assertEquals("读书一小时", plan.getString("planContent"));
        assertEquals(1002, plan.getInt("timeDegreeId"));
        assertEquals(Arrays.asList(plan.getInt("remindId")), rig.reminderIds());
        // back on the list: the plan row and the quadrant counts
        assertEquals(TimeManagementMainActivity.class, rig.phone.top().getClass());
        assertEquals("读书一小时", rig.phone.text("adapter_main_plan_content"));
        assertEquals("1", rig.phone.text("fragment_management_significance_unurgency"));
        assertEquals("0", rig.phone.text("fragment_management_significance_urgency"));

        // Editing from the row keeps a single plan: the new text and quadrant replace the old ones
        // and the degree becomes 1001. The reminder id must still match, and the quadrant counts
        // follow the change.
        rig.tapInRow("fragment_plan_recycler", 0, "adapter_main_plan_layout");
        rig.phone.type("activity_custom_plan_edit", "读书两小时");
        rig.phone.tap("activity_custom_plan_significance_urgency");
        rig.phone.tap("base_head_right");
        plan = rig.stored("plans").getJSONObject(0);
        assertEquals("读书两小时", plan.getString("planContent"));
        assertEquals(1001, plan.getInt("timeDegreeId"));
        assertEquals(Arrays.asList(plan.getInt("remindId")), rig.reminderIds());
        assertEquals("1", rig.phone.text("fragment_management_significance_urgency"));
    }
}
