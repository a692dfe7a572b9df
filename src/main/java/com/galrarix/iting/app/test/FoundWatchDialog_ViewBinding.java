/*
 * Finds the three views of FoundWatchDialog by id, stores them in its fields, and clears them
 * again on unbind. Each lookup fails with the quoted field description if the id is missing or the
 * view has another type.
 */
package com.galrarix.iting.app.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class FoundWatchDialog_ViewBinding implements Unbinder {
  private FoundWatchDialog target;

  @UiThread
  public FoundWatchDialog_ViewBinding(FoundWatchDialog target, View source) {
    this.target = target;

    target.dialogFoundWacthCancel = Utils.findRequiredViewAsType(source, R.id.dialog_found_wacth_cancel, "field 'dialogFoundWacthCancel'", ImageView.class);
    target.dialogFoundWacthIv = Utils.findRequiredViewAsType(source, R.id.dialog_found_wacth_iv, "field 'dialogFoundWacthIv'", ImageView.class);
    target.dialogFoundWacthFindOut = Utils.findRequiredViewAsType(source, R.id.dialog_found_wacth_find_out, "field 'dialogFoundWacthFindOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundWatchDialog target = this.target;
    // target is nulled on the first call, so unbinding twice throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogFoundWacthCancel = null;
    target.dialogFoundWacthIv = null;
    target.dialogFoundWacthFindOut = null;
  }
}
