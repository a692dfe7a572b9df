/*
 * Finds the push-settings ListView in the inflated view and stores it in the fragment's field,
 * then clears that field on unbind.
 */
package com.galrarix.iting.app.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class SettingPushFragment_ViewBinding implements Unbinder {
  private SettingPushFragment target;

  @UiThread
  public SettingPushFragment_ViewBinding(SettingPushFragment target, View source) {
    this.target = target;

    target.fragmentSettingPushList = Utils.findRequiredViewAsType(source, R.id.fragment_setting_push_list, "field 'fragmentSettingPushList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPushFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentSettingPushList = null;
  }
}
