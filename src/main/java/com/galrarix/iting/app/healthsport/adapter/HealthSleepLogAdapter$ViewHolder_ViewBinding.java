/*
 * Binds the four TextView fields of a sleep-log row holder to views found by id in the row view,
 * and sets them back to null on unbind. Construction must come before unbind, and a second unbind
 * throws because the stored target is already null by then.
 */
package com.galrarix.iting.app.healthsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class HealthSleepLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HealthSleepLogAdapter.ViewHolder target;

  @UiThread
  public HealthSleepLogAdapter$ViewHolder_ViewBinding(HealthSleepLogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, quoting the field name, if the id is absent or the view is not
    // a TextView, so the row layout must contain all four ids.
    target.adapterSleepLogTime = Utils.findRequiredViewAsType(source, R.id.adapter_sleep_log_time, "field 'adapterSleepLogTime'", TextView.class);
    target.adapterSleepLogValue = Utils.findRequiredViewAsType(source, R.id.adapter_sleep_log_value, "field 'adapterSleepLogValue'", TextView.class);
    target.adapterSleepLogDuration = Utils.findRequiredViewAsType(source, R.id.adapter_sleep_log_duration, "field 'adapterSleepLogDuration'", TextView.class);
    target.adapterSleepLogTarget = Utils.findRequiredViewAsType(source, R.id.adapter_sleep_log_target, "field 'adapterSleepLogTarget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSleepLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call stops at the check above.
    this.target = null;

    target.adapterSleepLogTime = null;
    target.adapterSleepLogValue = null;
    target.adapterSleepLogDuration = null;
    target.adapterSleepLogTarget = null;
  }
}
