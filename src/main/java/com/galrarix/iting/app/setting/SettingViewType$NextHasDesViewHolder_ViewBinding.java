/*
 * Binds the two TextViews of a NextHasDesViewHolder. The constructor finds each view by id in
 * source and stores it in the holder, and Utils.findRequiredViewAsType throws when a view is
 * missing or has the wrong type. unbind sets the target's fields back to null and clears its own
 * reference.
 */
package com.galrarix.iting.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class SettingViewType$NextHasDesViewHolder_ViewBinding implements Unbinder {
  private SettingViewType.NextHasDesViewHolder target;

  @UiThread
  public SettingViewType$NextHasDesViewHolder_ViewBinding(SettingViewType.NextHasDesViewHolder target,
      View source) {
    this.target = target;

    target.viewSettingItemOneTitle = Utils.findRequiredViewAsType(source, R.id.view_setting_item_one_title, "field 'viewSettingItemOneTitle'", TextView.class);
    target.viewSettingItemOneDes = Utils.findRequiredViewAsType(source, R.id.view_setting_item_one_des, "field 'viewSettingItemOneDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingViewType.NextHasDesViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSettingItemOneTitle = null;
    target.viewSettingItemOneDes = null;
  }
}
