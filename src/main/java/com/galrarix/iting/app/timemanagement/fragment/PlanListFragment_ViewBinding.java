/*
 * Assigns the three views of a PlanListFragment layout to the fragment's fields when constructed
 * and sets them back to null in unbind. Each lookup throws if the id is absent from source or the
 * view has the wrong type. unbind may run only once, because it clears its target reference and
 * throws on any later call.
 */
package com.galrarix.iting.app.timemanagement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class PlanListFragment_ViewBinding implements Unbinder {
  private PlanListFragment target;

  @UiThread
  public PlanListFragment_ViewBinding(PlanListFragment target, View source) {
    this.target = target;

    target.fragmentPlanRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_plan_recycler, "field 'fragmentPlanRecycler'", RecyclerView.class);
    target.fragmentPlanHavaDataLl = Utils.findRequiredViewAsType(source, R.id.fragment_plan_hava_data_ll, "field 'fragmentPlanHavaDataLl'", LinearLayout.class);
    target.fragmentPlanNodata = Utils.findRequiredViewAsType(source, R.id.fragment_plan_nodata, "field 'fragmentPlanNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's setNoData returns early, because its view fields are
    // null.
    target.fragmentPlanRecycler = null;
    target.fragmentPlanHavaDataLl = null;
    target.fragmentPlanNodata = null;
  }
}
