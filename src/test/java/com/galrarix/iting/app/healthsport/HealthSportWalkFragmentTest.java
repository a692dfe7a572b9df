/*
 * Checks the walking tab. Step records are uploaded with timestamps in seconds, and the tab sums
 * today's records into steps, kilometres and calories and draws a seven-day line chart. With no
 * records it hides the chart and shows a no-data layout instead.
 */
package com.galrarix.iting.app.healthsport;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HealthSportWalkFragmentTest extends HealthScreens {

    /**
     * One step record; distance is in metres and appears on screen in km with two decimals.
     */
    private static JSONObject sport(long time, int step, int kcal, int metres) throws Exception {
        return new JSONObject().put("timeStamp", time).put("step", step).put("calories", kcal).put("distance", metres);
    }

    @Test
    public void showsTheDaysStepsDistanceCaloriesAndTheChartOfTheLastDays() throws Exception {
        // The two records from today add to 5000 steps, 4000 m (4.00 km) and 200 kcal. The third,
        // two days earlier, must stay out of today's totals.
        upload("sport", new JSONArray().put(sport(todayAt(9), 3000, 120, 2500)).put(sport(todayAt(10), 2000, 80, 1500))
                .put(sport(todayAt(9) - 2 * 86400, 1000, 40, 800)));
        Fragment walk = openTab(0);
        TextView steps = view(walk, R.id.fragment_health_sport_walk_distance);
        waitFor(() -> steps.getText().length() > 0);
        assertEquals("5000", steps.getText().toString());
        assertEquals("4.00", ((TextView) view(walk, R.id.fragment_health_sport_walk_km)).getText().toString());
        assertEquals("200", ((TextView) view(walk, R.id.fragment_health_sport_walk_kcal)).getText().toString());

        LineChart chart = view(walk, R.id.fragment_health_sport_walk_chart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        ILineDataSet days = chart.getData().getDataSetByIndex(0);
        // One entry per day with today at index 6, so two days back is index 4, which holds the
        // 1000 steps.
        assertEquals(7, days.getEntryCount());
        assertEquals(5000f, days.getEntryForIndex(6).getY(), 0f);
        assertEquals(1000f, days.getEntryForIndex(4).getY(), 0f);
        // The x-axis label at today's index is the day of the month as two digits.
        assertEquals(new SimpleDateFormat("dd").format(new Date()),
                chart.getXAxis().getValueFormatter().getAxisLabel(6, chart.getXAxis()));
    }

    @Test
    public void aDayWithNoDataShowsTheEmptyState() {
        Fragment walk = openTab(0);
        TextView steps = view(walk, R.id.fragment_health_sport_walk_distance);
        // Waits until the fragment writes any text, even the placeholder, before checking.
        waitFor(() -> steps.getText().length() > 0);
        // With nothing uploaded, the step count reads "- -", the chart is GONE and the no-data
        // layout is VISIBLE.
        assertEquals("- -", steps.getText().toString());
        assertEquals(View.GONE, view(walk, R.id.fragment_health_sport_walk_chart).getVisibility());
        assertEquals(View.VISIBLE, view(walk, R.id.fragment_chart_no_data_rl).getVisibility());
    }
}
