/*
 * Binds the four views of ChooseWeightWheel's layout to that dialog's fields and clears them
 * again. The constructor looks up each view by id in source and assigns it straight into the
 * target's fields. unbind nulls those fields and the held target, so it can run at most once after
 * construction.
 */
package com.galrarix.iting.app.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;
import com.galrarix.iting.view.numberpicker.NumberPicker;

public class ChooseWeightWheel_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared, so a second unbind
   * throws.
   */
  private ChooseWeightWheel target;

  @UiThread
  public ChooseWeightWheel_ViewBinding(ChooseWeightWheel target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.dialogChooseWeightCancel = Utils.findRequiredViewAsType(source, R.id.dialog_choose_weight_cancel, "field 'dialogChooseWeightCancel'", TextView.class);
    target.dialogChooseWeightSure = Utils.findRequiredViewAsType(source, R.id.dialog_choose_weight_sure, "field 'dialogChooseWeightSure'", TextView.class);
    target.pickerBig = Utils.findRequiredViewAsType(source, R.id.dialog_choose_weight_picker_big, "field 'pickerBig'", NumberPicker.class);
    target.pickerSmall = Utils.findRequiredViewAsType(source, R.id.dialog_choose_weight_picker_small, "field 'pickerSmall'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWeightWheel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogChooseWeightCancel = null;
    target.dialogChooseWeightSure = null;
    target.pickerBig = null;
    target.pickerSmall = null;
  }
}
