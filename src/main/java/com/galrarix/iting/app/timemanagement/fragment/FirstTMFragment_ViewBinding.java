/*
 * ButterKnife binding for FirstTMFragment: the constructor looks up the three required TextViews
 * in the inflated view and stores them on the fragment, and unbind nulls them again.
 */
package com.galrarix.iting.app.timemanagement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class FirstTMFragment_ViewBinding implements Unbinder {
  private FirstTMFragment target;

  @UiThread
  public FirstTMFragment_ViewBinding(FirstTMFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view is not a TextView, rather than leaving the field null.
    target.fragmentTimeKnowTime = Utils.findRequiredViewAsType(source, R.id.fragment_time_know_time, "field 'fragmentTimeKnowTime'", TextView.class);
    target.fragmentTimeDrawUpPlan = Utils.findRequiredViewAsType(source, R.id.fragment_time_draw_up_plan, "field 'fragmentTimeDrawUpPlan'", TextView.class);
    target.fragmentTimeDevelopHabits = Utils.findRequiredViewAsType(source, R.id.fragment_time_develop_habits, "field 'fragmentTimeDevelopHabits'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstTMFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTimeKnowTime = null;
    target.fragmentTimeDrawUpPlan = null;
    target.fragmentTimeDevelopHabits = null;
  }
}
