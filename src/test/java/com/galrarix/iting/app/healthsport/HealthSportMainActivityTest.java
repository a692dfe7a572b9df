/*
 * Checks that the health screen builds a title strip and a pager of the same size, one per
 * supported function, and that tapping a title selects its page and shows that title's underline.
 */
package com.galrarix.iting.app.healthsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.fragment.HealthSportHeartRateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthSportMainActivityTest extends HealthScreens {

    @Test
    public void showsOneTabPerSupportedFunctionAndATitleTapShowsItsPage() {
        openTab(0);
        RecyclerView titles = activity.findViewById(R.id.activity_health_sport_recycler);
        ViewPager pager = activity.findViewById(R.id.activity_health_sport_viewpager);
        // the stand-in device supports steps, running, sleep, cycling and heart rate
        assertEquals(5, titles.getAdapter().getItemCount());
        assertEquals(5, pager.getAdapter().getCount());

        // Position 4 is the heart-rate title; a tap and one idle move the pager to item 4, which
        // is the heart-rate fragment, and the title's line view turns visible.
        View heart = titles.getLayoutManager().findViewByPosition(4);
        assertEquals("心率", ((TextView) heart.findViewById(R.id.adapter_sport_title_tv)).getText().toString());
        heart.performClick();
        waitFor(() -> true);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(4) instanceof HealthSportHeartRateFragment);
        assertEquals(View.VISIBLE, heart.findViewById(R.id.adapter_sport_title_line).getVisibility());
    }
}
