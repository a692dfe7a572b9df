/*
 * Binds the push-setting row's text view and switch image into a SettingPushAdapter.ViewHolder
 * when constructed, and sets both fields back to null in unbind.
 */
package com.galrarix.iting.app.setting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class SettingPushAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingPushAdapter.ViewHolder target;

  @UiThread
  public SettingPushAdapter$ViewHolder_ViewBinding(SettingPushAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks this id or the view has a different
    // type; the quoted field name is used only in that error message.
    target.adapterSettingPushListText = Utils.findRequiredViewAsType(source, R.id.adapter_setting_push_list_text, "field 'adapterSettingPushListText'", TextView.class);
    target.adapterSettingPushListImage = Utils.findRequiredViewAsType(source, R.id.adapter_setting_push_list_image, "field 'adapterSettingPushListImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPushAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterSettingPushListText = null;
    target.adapterSettingPushListImage = null;
  }
}
