/*
 * Checks HealthBarChart's bar geometry by drawing it into an off-screen Canvas whose drawRoundRect
 * records each rectangle instead of painting it. The tests then compare the recorded bars' tops
 * and bottoms.
 */
package com.galrarix.iting.app.healthsport.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galrarix.iting.app.healthsport.dto.SleepChartDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HealthBarChartTest {

    /** Draws the chart at 400x300 and returns the bars it drew (deep, then light, per day). */
    private static List<RectF> bars(int... deepLight) {
        // deepLight holds minutes in pairs, deep then light, one pair per day, so its length must
        // be even because each pass reads i and i + 1.
        List<SleepChartDTO> days = new ArrayList<>();
        for (int i = 0; i < deepLight.length; i += 2) {
            SleepChartDTO d = new SleepChartDTO();
            // Day labels come from the pair index: 01, 02, 03 and so on.
            d.setData("0" + (i / 2 + 1));
            d.setDeepTime(deepLight[i]);
            d.setShallowTime(deepLight[i + 1]);
            days.add(d);
        }
        HealthBarChart chart = new HealthBarChart(RuntimeEnvironment.getApplication(), days);
        // layout gives the view its 400x300 size before draw, so the bars are measured against
        // that area.
        chart.layout(0, 0, 400, 300);
        List<RectF> drawn = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                // Stores a copy, so the record is not altered if the same RectF object is changed
                // after the call.
                drawn.add(new RectF(rect));
            }
        });
        return drawn;
    }

    @Test
    public void drawsOneDayAndScalesBarsByTheirMinutes() {
        // One day yields two round rects, deep then light, so day n's bars sit at indexes 2n and
        // 2n + 1.
        assertEquals(2, bars(90, 30).size());

        List<RectF> b = bars(100, 0, 110, 0, 90, 30);
        // 110 min of deep sleep stands higher than 100 min
        assertTrue(b.get(2).top < b.get(0).top);
        // a light part sits on top of its deep part
        assertEquals(b.get(4).top, b.get(5).bottom, 0.01f);
        // The third day's light bar has a real height because its 30 minutes are non-zero.
        assertTrue(b.get(5).top < b.get(5).bottom);
    }
}
