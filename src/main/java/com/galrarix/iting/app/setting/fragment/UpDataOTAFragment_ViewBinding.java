/*
 * Finds the fragment's round progress bar and info TextView in the inflated view by id,
 * type-checks them and stores them in its fields. unbind clears both fields and drops the target,
 * so a second unbind throws IllegalStateException rather than running twice.
 */
package com.galrarix.iting.app.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;
import com.galrarix.iting.view.RoundProgressBar;

public class UpDataOTAFragment_ViewBinding implements Unbinder {
  private UpDataOTAFragment target;

  @UiThread
  public UpDataOTAFragment_ViewBinding(UpDataOTAFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if either id is missing from the layout or the
    // view is not of the expected class.
    target.fragmentOtaUpdateProgress = Utils.findRequiredViewAsType(source, R.id.fragment_ota_update_progress, "field 'fragmentOtaUpdateProgress'", RoundProgressBar.class);
    target.fragmentOtaUpdateInfo = Utils.findRequiredViewAsType(source, R.id.fragment_ota_update_info, "field 'fragmentOtaUpdateInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpDataOTAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentOtaUpdateProgress = null;
    target.fragmentOtaUpdateInfo = null;
  }
}
