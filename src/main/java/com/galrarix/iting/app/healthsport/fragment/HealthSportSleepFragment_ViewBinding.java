/*
 * Binds each annotated view field of HealthSportSleepFragment to its view in an inflated layout
 * and clears them again. The constructor looks up each id in the source view and stores the view
 * in the target's package-visible field, checked against the field's type. unbind sets every one
 * of those fields to null and drops the reference to the fragment, so it may be called only once
 * per binding.
 */
package com.galrarix.iting.app.healthsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;
import com.galrarix.iting.view.GridViewScrollRecycleView;

public class HealthSportSleepFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind so that a second unbind can be
   * detected.
   */
  private HealthSportSleepFragment target;

  @UiThread
  public HealthSportSleepFragment_ViewBinding(HealthSportSleepFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted field name is used in that failure message.
    target.fragmentHealthSportSleepTime = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_sleep_time, "field 'fragmentHealthSportSleepTime'", TextView.class);
    target.fragmentHealthSportSleepToday = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_sleep_today, "field 'fragmentHealthSportSleepToday'", TextView.class);
    target.fragmentHealthSportDeepSleep = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_deep_sleep, "field 'fragmentHealthSportDeepSleep'", TextView.class);
    target.fragmentHealthSportLatentSleep = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_latent_sleep, "field 'fragmentHealthSportLatentSleep'", TextView.class);
    target.fragmentHealthDeepSleepChart = Utils.findRequiredViewAsType(source, R.id.fragment_health_deep_sleep_chart, "field 'fragmentHealthDeepSleepChart'", LinearLayout.class);
    target.fragmentHealthSportSleepGridview = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_sleep_gridview, "field 'fragmentHealthSportSleepGridview'", GridViewScrollRecycleView.class);
    target.fragmentChartNoDataRl = Utils.findRequiredViewAsType(source, R.id.fragment_chart_no_data_rl, "field 'fragmentChartNoDataRl'", LinearLayout.class);
    // This field is a plain View, so it is looked up without a type check.
    target.fragmentHealthSportSleepChartView = Utils.findRequiredView(source, R.id.fragment_health_sport_sleep_chart_view, "field 'fragmentHealthSportSleepChartView'");
    target.fragmentHealthSportSleepLog = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_sleep_log, "field 'fragmentHealthSportSleepLog'", TextView.class);
    target.fragmentHealthSportSleepScroll = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_sleep_scroll, "field 'fragmentHealthSportSleepScroll'", ScrollView.class);
    target.viewLoadMoreMain = Utils.findRequiredViewAsType(source, R.id.view_load_more_main, "field 'viewLoadMoreMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so that the field can be cleared before the fragment's
    // views are released.
    HealthSportSleepFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven views bound in the constructor are released here, in the same order.
    target.fragmentHealthSportSleepTime = null;
    target.fragmentHealthSportSleepToday = null;
    target.fragmentHealthSportDeepSleep = null;
    target.fragmentHealthSportLatentSleep = null;
    target.fragmentHealthDeepSleepChart = null;
    target.fragmentHealthSportSleepGridview = null;
    target.fragmentChartNoDataRl = null;
    target.fragmentHealthSportSleepChartView = null;
    target.fragmentHealthSportSleepLog = null;
    target.fragmentHealthSportSleepScroll = null;
    target.viewLoadMoreMain = null;
  }
}
