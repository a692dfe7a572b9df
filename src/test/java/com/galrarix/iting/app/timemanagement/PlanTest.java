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

    @Test
    public void planIsSavedWithItsReminderThenEdited() throws Exception {
        rig.open(TimeManagementMainActivity.class);
        rig.phone.tap("fragment_time_draw_up_plan");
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
