/*
 * Butter Knife view binding for ChooseTimeWheel. The constructor looks up the five views by id in
 * the source view and assigns them to the dialog's fields. unbind nulls those fields and drops the
 * stored target.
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

public class ChooseTimeWheel_ViewBinding implements Unbinder {
  private ChooseTimeWheel target;

  @UiThread
  public ChooseTimeWheel_ViewBinding(ChooseTimeWheel target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.dialogChooseTimeCancel = Utils.findRequiredViewAsType(source, R.id.dialog_choose_time_cancel, "field 'dialogChooseTimeCancel'", TextView.class);
    target.dialogChooseTimeSure = Utils.findRequiredViewAsType(source, R.id.dialog_choose_time_sure, "field 'dialogChooseTimeSure'", TextView.class);
    target.pickerType = Utils.findRequiredViewAsType(source, R.id.dialog_choose_time_picker_type, "field 'pickerType'", NumberPicker.class);
    target.pickerHour = Utils.findRequiredViewAsType(source, R.id.dialog_choose_time_picker_hour, "field 'pickerHour'", NumberPicker.class);
    target.pickerMinute = Utils.findRequiredViewAsType(source, R.id.dialog_choose_time_picker_minute, "field 'pickerMinute'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTimeWheel target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogChooseTimeCancel = null;
    target.dialogChooseTimeSure = null;
    target.pickerType = null;
    target.pickerHour = null;
    target.pickerMinute = null;
  }
}
