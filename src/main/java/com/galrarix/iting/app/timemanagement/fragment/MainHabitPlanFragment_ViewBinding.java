/*
 * Binds the views of a MainHabitPlanFragment layout to the fragment's fields and wires three
 * clickable views to the fragment's onViewClicked handler. The constructor looks up each view by
 * id in the given root, checks its type and stores it on the target. unbind reverses every
 * assignment and detaches the click listeners. The constructor must run on the UI thread before
 * the fragment touches any bound field, and unbind may run only once after that.
 */
package com.galrarix.iting.app.timemanagement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.view.NoScrollViewPager;

public class MainHabitPlanFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call can be detected and
   * rejected.
   */
  private MainHabitPlanFragment target;

  /**
   * Kept only so unbind can remove the click listener from the salute time view; the two fields
   * below serve the same purpose for the plan and habit rows.
   */
  private View fragmentManagementSaluteTimeView;
  private View fragmentManagementPlanRlView;
  private View fragmentManagementHabitRlView;

  @UiThread
  public MainHabitPlanFragment_ViewBinding(final MainHabitPlanFragment target, View source) {
    this.target = target;

    // Reused reference for each view that gets a click listener, so the same instance is stored,
    // cast and wired.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class; the quoted text only names the field in that error message.
    target.activityTimeManagementFirstPlanText = Utils.findRequiredViewAsType(source, R.id.activity_time_management_first_plan_text, "field 'activityTimeManagementFirstPlanText'", TextView.class);
    target.fragmentTimeManagementFirstPlanTime = Utils.findRequiredViewAsType(source, R.id.fragment_time_management_first_plan_time, "field 'fragmentTimeManagementFirstPlanTime'", TextView.class);
    target.fragmentManagementSignificanceUrgency = Utils.findRequiredViewAsType(source, R.id.fragment_management_significance_urgency, "field 'fragmentManagementSignificanceUrgency'", TextView.class);
    target.fragmentManagementSignificanceUnurgency = Utils.findRequiredViewAsType(source, R.id.fragment_management_significance_unurgency, "field 'fragmentManagementSignificanceUnurgency'", TextView.class);
    target.fragmentManagementUrgencyUnsignificance = Utils.findRequiredViewAsType(source, R.id.fragment_management_urgency_unsignificance, "field 'fragmentManagementUrgencyUnsignificance'", TextView.class);
    target.fragmentManagementUnsignificanceUnurgency = Utils.findRequiredViewAsType(source, R.id.fragment_management_unsignificance_unurgency, "field 'fragmentManagementUnsignificanceUnurgency'", TextView.class);
    // The description names both the field and the handler, so a lookup failure reports both
    // bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.fragment_management_salute_time, "field 'fragmentManagementSaluteTime' and method 'onViewClicked'");
    // Casts the view already found instead of searching again, so the field and the listener refer
    // to the same view object.
    target.fragmentManagementSaluteTime = Utils.castView(view, R.id.fragment_management_salute_time, "field 'fragmentManagementSaluteTime'", RelativeLayout.class);
    fragmentManagementSaluteTimeView = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding the click, and it
    // captures the fragment, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this one handler; the view passed in is the one that was tapped.
        target.onViewClicked(p0);
      }
    });
    target.fragmentManagementPlanText = Utils.findRequiredViewAsType(source, R.id.fragment_management_plan_text, "field 'fragmentManagementPlanText'", TextView.class);
    // Looked up without a type check, so any View subclass satisfies it.
    target.fragmentManagementPlanView = Utils.findRequiredView(source, R.id.fragment_management_plan_view, "field 'fragmentManagementPlanView'");
    target.fragmentManagementHabitText = Utils.findRequiredViewAsType(source, R.id.fragment_management_habit_text, "field 'fragmentManagementHabitText'", TextView.class);
    target.fragmentManagementHabitView = Utils.findRequiredView(source, R.id.fragment_management_habit_view, "field 'fragmentManagementHabitView'");
    target.fragmentManagementBottomAdd = Utils.findRequiredViewAsType(source, R.id.fragment_management_bottom_add, "field 'fragmentManagementBottomAdd'", TextView.class);
    target.fragmentPlanTopLl = Utils.findRequiredViewAsType(source, R.id.fragment_plan_top_ll, "field 'fragmentPlanTopLl'", LinearLayout.class);
    target.fragmentHabitTopIv = Utils.findRequiredViewAsType(source, R.id.fragment_habit_top_iv, "field 'fragmentHabitTopIv'", ImageView.class);
    target.fragmentManagementViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_management_viewpager, "field 'fragmentManagementViewpager'", NoScrollViewPager.class);
    target.fragmentTimeManagementView = Utils.findRequiredView(source, R.id.fragment_time_management_view, "field 'fragmentTimeManagementView'");
    target.fragmentTimeManagementRl = Utils.findRequiredViewAsType(source, R.id.fragment_time_management_rl, "field 'fragmentTimeManagementRl'", RelativeLayout.class);
    target.fragmentTimeManagementNodata = Utils.findRequiredViewAsType(source, R.id.fragment_time_management_nodata, "field 'fragmentTimeManagementNodata'", TextView.class);
    // The plan and habit rows are only click targets: no fragment field is set for them, only a
    // local reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_management_plan_rl, "method 'onViewClicked'");
    fragmentManagementPlanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_management_habit_rl, "method 'onViewClicked'");
    fragmentManagementHabitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHabitPlanFragment target = this.target;
    // Fails fast on a second call instead of dereferencing the listener fields below after they
    // were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above still rejects a later call even if a step
    // below throws.
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.activityTimeManagementFirstPlanText = null;
    target.fragmentTimeManagementFirstPlanTime = null;
    target.fragmentManagementSignificanceUrgency = null;
    target.fragmentManagementSignificanceUnurgency = null;
    target.fragmentManagementUrgencyUnsignificance = null;
    target.fragmentManagementUnsignificanceUnurgency = null;
    target.fragmentManagementSaluteTime = null;
    target.fragmentManagementPlanText = null;
    target.fragmentManagementPlanView = null;
    target.fragmentManagementHabitText = null;
    target.fragmentManagementHabitView = null;
    target.fragmentManagementBottomAdd = null;
    target.fragmentPlanTopLl = null;
    target.fragmentHabitTopIv = null;
    target.fragmentManagementViewpager = null;
    target.fragmentTimeManagementView = null;
    target.fragmentTimeManagementRl = null;
    target.fragmentTimeManagementNodata = null;

    // Detaching the listeners breaks the path from these views back to the fragment that each
    // listener holds.
    fragmentManagementSaluteTimeView.setOnClickListener(null);
    fragmentManagementSaluteTimeView = null;
    fragmentManagementPlanRlView.setOnClickListener(null);
    fragmentManagementPlanRlView = null;
    fragmentManagementHabitRlView.setOnClickListener(null);
    fragmentManagementHabitRlView = null;
  }
}
