/*
 * Connects the sport main screen's pager and tab list fields to the views with the matching ids,
 * and clears them on unbind. Both views must exist with the given type.
 */
package com.galrarix.iting.app.healthsport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class HealthSportMainActivity_ViewBinding implements Unbinder {

    private HealthSportMainActivity target;

    @UiThread
    public HealthSportMainActivity_ViewBinding(HealthSportMainActivity target) {
        // Uses the activity window's decor view as the root of the search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthSportMainActivity_ViewBinding(HealthSportMainActivity target, View source) {
        this.target = target;

        target.activityHealthSportViewpager = Utils.findRequiredViewAsType(source, R.id.activity_health_sport_viewpager, "field 'activityHealthSportViewpager'", ViewPager.class);
        target.activityHealthSportRecycler = Utils.findRequiredViewAsType(source, R.id.activity_health_sport_recycler, "field 'activityHealthSportRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthSportMainActivity target = this.target;
        // A second unbind throws, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityHealthSportViewpager = null;
        target.activityHealthSportRecycler = null;
    }
}
