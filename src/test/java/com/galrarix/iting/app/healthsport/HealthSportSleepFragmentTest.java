/*
 * Checks the sleep tab: one uploaded night must fill the log grid with one row, add one
 * HealthBarChart to the deep-sleep chart container and show the totals in hours and minutes.
 */
package com.galrarix.iting.app.healthsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.view.HealthBarChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthSportSleepFragmentTest extends HealthScreens {

    private static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    @Test
    public void showsDeepAndLightSleepAndTheLog() throws Exception {
        // The night runs from eight hours before todayAt(7) until then. Deep and light are in
        // minutes, and 180 + 300 = 480 min matches the eight-hour span.
        upload("sleep", new JSONArray().put(new JSONObject().put("startTime", todayAt(7) - 8 * 3600)
                .put("endTime", todayAt(7)).put("deep", 180).put("light", 300).put("awake", 0)));
        Fragment sleep = openTab(2);
        GridView log = view(sleep, R.id.fragment_health_sport_sleep_gridview);
        LinearLayout chart = view(sleep, R.id.fragment_health_deep_sleep_chart);
        // The log and the chart both fill asynchronously, so the wait covers both before any text
        // is read.
        waitFor(() -> log.getCount() == 1 && chart.getChildCount() == 1);
        // Totals are written as XhYmin: 480 min gives 8h0min, 180 gives 3h0min and the 300 light
        // minutes give 5h0min.
        assertEquals("8h0min", text(sleep, R.id.fragment_health_sport_sleep_today));
        assertEquals("3h0min", text(sleep, R.id.fragment_health_sport_deep_sleep));
        assertEquals("5h0min", text(sleep, R.id.fragment_health_sport_latent_sleep));
        assertTrue(chart.getChildAt(0) instanceof HealthBarChart);
    }
}
