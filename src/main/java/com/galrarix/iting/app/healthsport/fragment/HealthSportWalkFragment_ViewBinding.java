/*
 * Binds each annotated view field of HealthSportWalkFragment to its view in an inflated layout and
 * releases them again. The constructor fills the seven fields by id with a type check, and unbind
 * sets them all to null, which the fragment's response callback relies on when it tests lineChart.
 * unbind works once per binding and throws if called again.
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

public class HealthSportWalkFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; cleared by unbind to mark the binding as released.
   */
  private HealthSportWalkFragment target;

  @UiThread
  public HealthSportWalkFragment_ViewBinding(HealthSportWalkFragment target, View source) {
    this.target = target;

    target.fragmentHealthSportWalkTime = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_walk_time, "field 'fragmentHealthSportWalkTime'", TextView.class);
    target.fragmentHealthSportWalkDistance = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_walk_distance, "field 'fragmentHealthSportWalkDistance'", TextView.class);
    target.fragmentHealthSportWalkKm = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_walk_km, "field 'fragmentHealthSportWalkKm'", TextView.class);
    target.fragmentHealthSportWalkKcal = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_walk_kcal, "field 'fragmentHealthSportWalkKcal'", TextView.class);
    // The chart field is named lineChart, and that name appears in the lookup's failure message.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_walk_chart, "field 'lineChart'", LineChart.class);
    target.fragmentHealthSportWalkUnit = Utils.findRequiredViewAsType(source, R.id.fragment_health_sport_walk_unit, "field 'fragmentHealthSportWalkUnit'", TextView.class);
    target.fragmentChartNoDataRl = Utils.findRequiredViewAsType(source, R.id.fragment_chart_no_data_rl, "field 'fragmentChartNoDataRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSportWalkFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHealthSportWalkTime = null;
    target.fragmentHealthSportWalkDistance = null;
    target.fragmentHealthSportWalkKm = null;
    target.fragmentHealthSportWalkKcal = null;
    // Clearing lineChart is what makes the fragment's null check skip late network responses.
    target.lineChart = null;
    target.fragmentHealthSportWalkUnit = null;
    target.fragmentChartNoDataRl = null;
  }
}
