/*
 * Connects CustomizationPlanActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields and routes clicks from seven views to onViewClicked. unbind
 * later clears those fields and removes each listener it set. The lookups are required ones, so a
 * missing id or a wrong view type throws during binding instead of leaving a null field.
 */
package com.galrarix.iting.app.timemanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class CustomizationPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CustomizationPlanActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener; the two
   * row views are held only here, not in the activity.
   */
  private View view2131296299;

  private View view2131296298;

  private View view2131296303;

  private View view2131296302;

  private View view2131296296;

  private View view2131296301;

  private View view2131296297;

  @UiThread
  public CustomizationPlanActivity_ViewBinding(CustomizationPlanActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; the activity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizationPlanActivity_ViewBinding(final CustomizationPlanActivity target,
      View source) {
    this.target = target;

    View view;
    // The edit field gets no listener; only its reference is bound.
    target.activityCustomPlanEdit = Utils.findRequiredViewAsType(source, R.id.activity_custom_plan_edit, "field 'activityCustomPlanEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_custom_plan_significance_urgency, "field 'SignificanceUrgency' and method 'onViewClicked'");
    // The view found above is cast to TextView and stored, so the field and the click source are
    // the same object.
    target.SignificanceUrgency = Utils.castView(view, R.id.activity_custom_plan_significance_urgency, "field 'SignificanceUrgency'", TextView.class);
    view2131296299 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_custom_plan_significance_unurgency, "field 'SignificanceUnurgency' and method 'onViewClicked'");
    target.SignificanceUnurgency = Utils.castView(view, R.id.activity_custom_plan_significance_unurgency, "field 'SignificanceUnurgency'", TextView.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_custom_plan_urgency_unsignificance, "field 'UrgencyUnsignificance' and method 'onViewClicked'");
    target.UrgencyUnsignificance = Utils.castView(view, R.id.activity_custom_plan_urgency_unsignificance, "field 'UrgencyUnsignificance'", TextView.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_custom_plan_unsignificance_unurgency, "field 'UnsignificanceUnurgency' and method 'onViewClicked'");
    target.UnsignificanceUnurgency = Utils.castView(view, R.id.activity_custom_plan_unsignificance_unurgency, "field 'UnsignificanceUnurgency'", TextView.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two labels get no listener; the clicks that open the pickers come from the _rl views
    // bound below.
    target.activityCustomPlanStartTime = Utils.findRequiredViewAsType(source, R.id.activity_custom_plan_start_time, "field 'activityCustomPlanStartTime'", TextView.class);
    target.activityCustomPlanRemind = Utils.findRequiredViewAsType(source, R.id.activity_custom_plan_remind, "field 'activityCustomPlanRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_custom_plan_remind_add, "field 'activityCustomPlanRemindAdd' and method 'onViewClicked'");
    target.activityCustomPlanRemindAdd = Utils.castView(view, R.id.activity_custom_plan_remind_add, "field 'activityCustomPlanRemindAdd'", LinearLayout.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is not stored on the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.activity_custom_plan_start_time_rl, "method 'onViewClicked'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_custom_plan_remind_rl, "method 'onViewClicked'");
    view2131296297 = view;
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
    CustomizationPlanActivity target = this.target;
    // target is cleared first, so a second unbind sees null and fails fast instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.activityCustomPlanEdit = null;
    target.SignificanceUrgency = null;
    target.SignificanceUnurgency = null;
    target.UrgencyUnsignificance = null;
    target.UnsignificanceUnurgency = null;
    target.activityCustomPlanStartTime = null;
    target.activityCustomPlanRemind = null;
    target.activityCustomPlanRemindAdd = null;

    // Each listener is removed before its field is cleared, because the field is the only
    // reference this object keeps to that view.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
  }
}
