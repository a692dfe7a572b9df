/*
 * ButterKnife binding for HabitListFragment: the constructor fills the recycler, the data
 * container and the no-data label from the inflated view, and unbind nulls them again.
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

public class HabitListFragment_ViewBinding implements Unbinder {
  private HabitListFragment target;

  @UiThread
  public HabitListFragment_ViewBinding(HabitListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.fragmentHabitRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_habit_recycler, "field 'fragmentHabitRecycler'", RecyclerView.class);
    // These two fields are nulled in unbind, which is what lets the fragment's setNoData detect an
    // unbound view and return early.
    target.fragmentHabitHavaDataLl = Utils.findRequiredViewAsType(source, R.id.fragment_habit_hava_data_ll, "field 'fragmentHabitHavaDataLl'", LinearLayout.class);
    target.fragmentHabitNodata = Utils.findRequiredViewAsType(source, R.id.fragment_habit_nodata, "field 'fragmentHabitNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HabitListFragment target = this.target;
    // target is cleared first so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHabitRecycler = null;
    target.fragmentHabitHavaDataLl = null;
    target.fragmentHabitNodata = null;
  }
}
