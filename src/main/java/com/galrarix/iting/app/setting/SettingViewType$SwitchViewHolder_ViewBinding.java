/*
 * Binds a SwitchViewHolder's switch image, title and description from source by id. Each lookup
 * throws if its view is absent or has the wrong type. unbind clears all three fields, and it works
 * only once per binding.
 */
package com.galrarix.iting.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class SettingViewType$SwitchViewHolder_ViewBinding implements Unbinder {
  private SettingViewType.SwitchViewHolder target;

  @UiThread
  public SettingViewType$SwitchViewHolder_ViewBinding(SettingViewType.SwitchViewHolder target,
      View source) {
    this.target = target;

    target.viewSettingItemTwoSwitch = Utils.findRequiredViewAsType(source, R.id.view_setting_item_two_switch, "field 'viewSettingItemTwoSwitch'", ImageView.class);
    target.viewSettingItemTwoTitle = Utils.findRequiredViewAsType(source, R.id.view_setting_item_two_title, "field 'viewSettingItemTwoTitle'", TextView.class);
    target.viewSettingItemTwoDes = Utils.findRequiredViewAsType(source, R.id.view_setting_item_two_des, "field 'viewSettingItemTwoDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingViewType.SwitchViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSettingItemTwoSwitch = null;
    target.viewSettingItemTwoTitle = null;
    target.viewSettingItemTwoDes = null;
  }
}
