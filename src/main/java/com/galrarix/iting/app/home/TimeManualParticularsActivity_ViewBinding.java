/*
 * Assigns each view field of TimeManualParticularsActivity from the view with the matching id
 * under a root view, and clears those fields again in unbind. Each lookup is required, so a
 * missing id or a view of the wrong class fails the bind rather than leaving a field null. unbind
 * may run only once per instance.
 */
package com.galrarix.iting.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class TimeManualParticularsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; null after unbind.
   */
  private TimeManualParticularsActivity target;

  @UiThread
  public TimeManualParticularsActivity_ViewBinding(TimeManualParticularsActivity target) {
    // Uses the window's decor view as root, so the layout must already be set, as onCreate does by
    // calling setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeManualParticularsActivity_ViewBinding(TimeManualParticularsActivity target,
      View source) {
    this.target = target;

    target.activityTimeManualParticularsIv = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_particulars_iv, "field 'activityTimeManualParticularsIv'", ImageView.class);
    target.activityTimeManualDay = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_day, "field 'activityTimeManualDay'", TextView.class);
    target.activityTimeManualMonth = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_month, "field 'activityTimeManualMonth'", TextView.class);
    target.activityTimeManualParticularsContent = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_particulars_content, "field 'activityTimeManualParticularsContent'", TextView.class);
    target.activityTimeManualParticularsAuthor = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_particulars_author, "field 'activityTimeManualParticularsAuthor'", TextView.class);
    // Looked up without a class check because the field is declared as a plain View.
    target.activityTimeManualDayView = Utils.findRequiredView(source, R.id.activity_time_manual_day_view, "field 'activityTimeManualDayView'");
    target.activityTimeManualDayLl = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_day_ll, "field 'activityTimeManualDayLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeManualParticularsActivity target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound from here on.
    this.target = null;

    target.activityTimeManualParticularsIv = null;
    target.activityTimeManualDay = null;
    target.activityTimeManualMonth = null;
    target.activityTimeManualParticularsContent = null;
    target.activityTimeManualParticularsAuthor = null;
    target.activityTimeManualDayView = null;
    target.activityTimeManualDayLl = null;
  }
}
