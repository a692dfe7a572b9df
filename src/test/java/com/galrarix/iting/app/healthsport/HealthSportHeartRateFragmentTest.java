/*
 * Seeds three heart-rate readings through the upload endpoint, then checks the heart-rate tab's
 * latest, highest, average and lowest values and the points on its history chart.
 */
package com.galrarix.iting.app.healthsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthSportHeartRateFragmentTest extends HealthScreens {

    private static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    @Test
    public void showsLatestHighestAverageLowestAndTheReadingsAtTheirTimes() throws Exception {
        // three readings a minute apart, all within today
        long t = Math.max(Math.min(System.currentTimeMillis() / 1000 - 120, todayAt(23) + 3000), todayAt(0));
        upload("heartRate", new JSONArray().put(new JSONObject().put("timeStamp", t).put("avg", 70))
                .put(new JSONObject().put("timeStamp", t + 60).put("avg", 90))
                .put(new JSONObject().put("timeStamp", t + 120).put("avg", 80)));
        Fragment heart = openTab(4);
        LineChart chart = view(heart, R.id.chart_heart_history);
        waitFor(() -> chart.getData() != null && text(heart, R.id.fragment_health_heart_rate_value).length() > 0);
        // From the readings 70, 90, 80: latest 80 (the last one), highest 90, lowest 70, and
        // average (70 + 90 + 80) / 3 = 80.
        assertEquals("80", text(heart, R.id.fragment_health_heart_rate_value));
        assertEquals("90", text(heart, R.id.fragment_health_heart_rate_highest));
        assertEquals("80", text(heart, R.id.fragment_health_sheart_rate_mean));
        assertEquals("70", text(heart, R.id.fragment_health_heart_rate_minimum));

        ILineDataSet readings = chart.getData().getDataSetByIndex(0);
        assertEquals(3, readings.getEntryCount());
        // x is the reading's second in the chart's 12-hour window
        assertEquals(60f, readings.getEntryForIndex(1).getX() - readings.getEntryForIndex(0).getX(), 0f);
        assertEquals(60f, readings.getEntryForIndex(2).getX() - readings.getEntryForIndex(1).getX(), 0f);
        float last = readings.getEntryForIndex(2).getX();
        assertTrue(last > 0 && last <= 43200);
        assertEquals(90f, readings.getEntryForIndex(1).getY(), 0f);
    }
}
