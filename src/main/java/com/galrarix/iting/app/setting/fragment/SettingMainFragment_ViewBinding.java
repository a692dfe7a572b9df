/*
 * Assigns SettingMainFragment's four view fields from views found by id under the given root, and
 * clears them again on unbind. The constructor throws through findRequiredViewAsType if an id is
 * missing or the view has the wrong type. unbind nulls target, so only the first call succeeds.
 */
package com.galrarix.iting.app.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;
import com.galrarix.lib.base.view.RCScrollView;

public class SettingMainFragment_ViewBinding implements Unbinder {
  private SettingMainFragment target;

  @UiThread
  public SettingMainFragment_ViewBinding(SettingMainFragment target, View source) {
    this.target = target;

    target.settingMainItemBluetooth = Utils.findRequiredViewAsType(source, R.id.setting_main_item_bluetooth, "field 'settingMainItemBluetooth'", ImageView.class);
    target.settingMainItemLayout = Utils.findRequiredViewAsType(source, R.id.setting_main_item_layout, "field 'settingMainItemLayout'", LinearLayout.class);
    target.settingMainScroll = Utils.findRequiredViewAsType(source, R.id.setting_main_scroll, "field 'settingMainScroll'", RCScrollView.class);
    target.settingMainItemBluetoothStatus = Utils.findRequiredViewAsType(source, R.id.setting_main_item_bluetooth_status, "field 'settingMainItemBluetoothStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMainFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingMainItemBluetooth = null;
    target.settingMainItemLayout = null;
    target.settingMainScroll = null;
    target.settingMainItemBluetoothStatus = null;
  }
}
