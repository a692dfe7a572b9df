/*
 * Connects HealthSportRunningFragment's view fields to the views in its inflated layout and clears
 * them again. The constructor, reached through ButterKnife.bind in the fragment's onCreateView,
 * looks up each id in the source view and assigns the cast result to the matching field. unbind,
 * which the fragment calls from onDestroy, drops the target reference and sets the same fields to
 * null. The fragment's response handlers rely on that nulling to skip their view updates once the
 * fragment is destroyed.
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

import com.github.mikephil.charting.charts.LineChart;
import com.galrarix.iting.R;
import com.galrarix.iting.view.GridViewScrollRecycleView;

public class HealthSportRunningFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private HealthSportRunningFragment target;

  @UiThread
  public HealthSportRunningFragment_ViewBinding(HealthSportRunningFragment target, View source) {
    this.target = target;

    target.fragmentHealthSportRunTime = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_time, "field 'fragmentHealthSportRunTime'", TextView.class);
    target.fragmentHealthSportRunDateTime = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_date_time, "field 'fragmentHealthSportRunDateTime'", TextView.class);
    target.fragmentHealthSportRunDistance = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_distance, "field 'fragmentHealthSportRunDistance'", TextView.class);
    target.fragmentHealthSportRunSpeed = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_speed, "field 'fragmentHealthSportRunSpeed'", TextView.class);
    target.fragmentHealthSportRunUseTime = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_use_time, "field 'fragmentHealthSportRunUseTime'", TextView.class);
    target.fragmentHealthSportRunHeat = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_heat, "field 'fragmentHealthSportRunHeat'", TextView.class);
    target.fragmentHealthSportRunGridview = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_gridview, "field 'fragmentHealthSportRunGridview'", GridViewScrollRecycleView.class);
    target.fragmentHealthSportRunDistanceUnit = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_distance_unit, "field 'fragmentHealthSportRunDistanceUnit'", TextView.class);
    target.fragmentHealthSportRunChartTv = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_chart_tv, "field 'fragmentHealthSportRunChartTv'", TextView.class);
    target.fragmentHealthSportRunChart = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_chart, "field 'fragmentHealthSportRunChart'", LineChart.class);
    target.fragmentHealthSportRunLogTv = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_log_tv, "field 'fragmentHealthSportRunLogTv'", TextView.class);
    target.fragmentChartNoDataRl = Utils.findRequiredViewAsType(source, R.id.fragment_chart_no_data_rl, "field 'fragmentChartNoDataRl'", LinearLayout.class);
    // This field is typed as plain View, so its lookup needs no cast.
    target.fragmentHealthSportRunLogView = Utils.findRequiredView(source, R.id.fragment_health_sport_run_log_view, "field 'fragmentHealthSportRunLogView'");
    target.fragmentHealthSportRunScroll = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_run_scroll, "field 'fragmentHealthSportRunScroll'", ScrollView.class);
    target.viewLoadMoreMain = Utils.findRequiredViewAsType(source, R.id.view_load_more_main, "field 'viewLoadMoreMain'", LinearLayout.class);
  }

  /**
   * Works once per binding: the target is read, the reference cleared, then each field nulled; a
   * second call throws IllegalStateException before touching any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthSportRunningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHealthSportRunTime = null;
    target.fragmentHealthSportRunDateTime = null;
    target.fragmentHealthSportRunDistance = null;
    target.fragmentHealthSportRunSpeed = null;
    target.fragmentHealthSportRunUseTime = null;
    target.fragmentHealthSportRunHeat = null;
    target.fragmentHealthSportRunGridview = null;
    target.fragmentHealthSportRunDistanceUnit = null;
    target.fragmentHealthSportRunChartTv = null;
    target.fragmentHealthSportRunChart = null;
    target.fragmentHealthSportRunLogTv = null;
    target.fragmentChartNoDataRl = null;
    target.fragmentHealthSportRunLogView = null;
    target.fragmentHealthSportRunScroll = null;
    target.viewLoadMoreMain = null;
  }
}
