/*
 * Binds the heart-rate fragment's seven TextViews, its LineChart and its no-data LinearLayout by
 * id, and sets all nine fields back to null on unbind. The fragment depends on those nulls: its
 * network callbacks test a field for null to skip updates after the view is gone. Calling unbind
 * twice throws.
 */
package com.galrarix.iting.app.healthsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.galrarix.iting.R;

public class HealthSportHeartRateFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null so a repeated call is caught.
   */
  private HealthSportHeartRateFragment target;

  @UiThread
  public HealthSportHeartRateFragment_ViewBinding(HealthSportHeartRateFragment target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws with the quoted
    // field name, so the inflated layout must contain all nine ids.
    target.fragmentHealthHeartRateTime = Utils.findRequiredViewAsType(source, R.id.fragment_health_heart_rate_time, "field 'fragmentHealthHeartRateTime'", TextView.class);
    target.fragmentHealthHeartRateValue = Utils.findRequiredViewAsType(source, R.id.fragment_health_heart_rate_value, "field 'fragmentHealthHeartRateValue'", TextView.class);
    target.fragmentHealthHeartRateValueText = Utils.findRequiredViewAsType(source, R.id.fragment_health_heart_rate_value_text, "field 'fragmentHealthHeartRateValueText'", TextView.class);
    target.fragmentHealthHeartRateValueTest = Utils.findRequiredViewAsType(source, R.id.fragment_health_heart_rate_value_test, "field 'fragmentHealthHeartRateValueTest'", TextView.class);
    target.fragmentHealthHeartRateHighest = Utils.findRequiredViewAsType(source, R.id.fragment_health_heart_rate_highest, "field 'fragmentHealthHeartRateHighest'", TextView.class);
    target.fragmentHealthSheartRateMean = Utils.findRequiredViewAsType(source, R.id.fragment_health_sheart_rate_mean, "field 'fragmentHealthSheartRateMean'", TextView.class);
    target.fragmentHealthHeartRateMinimum = Utils.findRequiredViewAsType(source, R.id.fragment_health_heart_rate_minimum, "field 'fragmentHealthHeartRateMinimum'", TextView.class);
    // Must resolve to a LineChart, because the fragment passes this view to
    // ChartUtils.setHeartRateChart.
    target.chartHeartHistory = Utils.findRequiredViewAsType(source, R.id.chart_heart_history, "field 'chartHeartHistory'", LineChart.class);
    // Panel that the fragment shows in place of the chart when there is no data.
    target.fragmentChartNoDataRl = Utils.findRequiredViewAsType(source, R.id.fragment_chart_no_data_rl, "field 'fragmentChartNoDataRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSportHeartRateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above instead of clearing the
    // fields again.
    this.target = null;

    // getTopData's callback tests this field, so once it is cleared, later summary responses are
    // ignored.
    target.fragmentHealthHeartRateTime = null;
    target.fragmentHealthHeartRateValue = null;
    target.fragmentHealthHeartRateValueText = null;
    target.fragmentHealthHeartRateValueTest = null;
    target.fragmentHealthHeartRateHighest = null;
    target.fragmentHealthSheartRateMean = null;
    target.fragmentHealthHeartRateMinimum = null;
    // Once this is cleared, getChartData's callback finds a null chart and returns early.
    target.chartHeartHistory = null;
    target.fragmentChartNoDataRl = null;
  }
}
