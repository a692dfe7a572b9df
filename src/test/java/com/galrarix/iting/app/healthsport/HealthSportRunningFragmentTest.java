/*
 * Checks the running and cycling tabs of the health screen. The test uploads workout records
 * through the inherited helpers, opens a tab, waits for its log grid to fill and then reads the
 * summary text views. Running records carry type 1 and cycling records type 2. The expected counts
 * of 21 on tab 1 and 1 on tab 3 require each tab to list only its own kind.
 */
package com.galrarix.iting.app.healthsport;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrarix.iting.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthSportRunningFragmentTest extends HealthScreens {

    /**
     * Builds one workout record in which endTimeStamp is start plus seconds, so timestamps are in
     * seconds and distance is in metres; a 1650 s run gets endTimeStamp = start + 1650.
     */
    private static JSONObject workout(int type, long start, int seconds, int metres, int kcal) throws Exception {
        return new JSONObject().put("type", type).put("startTimeStamp", start).put("endTimeStamp", start + seconds)
                .put("distance", metres).put("calories", kcal);
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    @Test
    public void listsRunsWithDistanceTimePaceCaloriesAndPagesOn() throws Exception {
        JSONArray runs = new JSONArray();
        // One day before todayAt(7); every run steps back from this moment.
        long newest = todayAt(7) - 86400;
        // 21 running records, each 7200 s older and 10 m shorter than the one before: i = 0 is
        // 5000 m in 1650 s, i = 20 is 4800 m. That is one more than the 20 the first page is
        // expected to hold.
        for (int i = 0; i < 21; i++) runs.put(workout(1, newest - i * 7200L, 1650, 5000 - i * 10, 300));
        // A cycling record an hour after the newest run; the running summary must still show the
        // 5000 m run, not this 15000 m ride.
        runs.put(workout(2, newest + 3600, 3600, 15000, 400));
        upload("realTimeSport", runs);

        Fragment run = openTab(1);
        GridView log = view(run, R.id.fragment_health_sport_run_gridview);
        // The first page holds 20 rows, which leaves the 21st for load-more.
        waitFor(() -> log.getCount() == 20);
        // the summary shows the newest run: 5 km in 27.5 min (shown as whole minutes), 330 s per km
        assertEquals("5.00", text(run, R.id.fragment_health_sport_run_distance));
        assertEquals("km", text(run, R.id.fragment_health_sport_run_distance_unit));
        // 27.5 min must read 00:28:00, so the half minute rounds up.
        assertEquals("00:28:00", text(run, R.id.fragment_health_sport_run_use_time));
        // Pace is written as minutes'seconds": 1650 s over 5 km gives 330 s, which reads 5'30".
        assertEquals("5'30\"", text(run, R.id.fragment_health_sport_run_speed));
        assertEquals("300", text(run, R.id.fragment_health_sport_run_heat));
        assertEquals("跑步记录", text(run, R.id.fragment_health_sport_run_log_tv));

        // scrolled to the end, a pull up on the load-more footer brings the 21st run
        ScrollView scroll = view(run, R.id.fragment_health_sport_run_scroll);
        // A huge offset lands at the bottom because ScrollView clamps the scroll position to its
        // content.
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);
        int y = scroll.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        // A down near the bottom edge, then a move 150 px upward, makes the pull-up gesture; no
        // ACTION_UP is sent.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - 150, 0));
        waitFor(() -> log.getCount() == 21);

        // The cycling tab uses the same view ids as the running tab, and its summary shows the
        // 15000 m ride as 15.00.
        Fragment cycling = openTab(3);
        GridView rides = view(cycling, R.id.fragment_health_sport_run_gridview);
        waitFor(() -> rides.getCount() == 1);
        assertEquals("15.00", text(cycling, R.id.fragment_health_sport_run_distance));
        assertEquals("骑行记录", text(cycling, R.id.fragment_health_sport_run_log_tv));
    }
}
