/*
 * Binds a NextNoneViewHolder's text view and its red-marker image by id from source. A view that
 * is missing or of the wrong type makes the lookup throw. unbind nulls both fields once; a later
 * call throws.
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

public class SettingViewType$NextNoneViewHolder_ViewBinding implements Unbinder {
  private SettingViewType.NextNoneViewHolder target;

  @UiThread
  public SettingViewType$NextNoneViewHolder_ViewBinding(SettingViewType.NextNoneViewHolder target,
      View source) {
    this.target = target;

    target.viewSettingItemThreeText = Utils.findRequiredViewAsType(source, R.id.view_setting_item_three_text, "field 'viewSettingItemThreeText'", TextView.class);
    // The field named activityHomeWatchRed is filled from view_setting_item_three_red.
    target.activityHomeWatchRed = Utils.findRequiredViewAsType(source, R.id.view_setting_item_three_red, "field 'activityHomeWatchRed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingViewType.NextNoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSettingItemThreeText = null;
    target.activityHomeWatchRed = null;
  }
}
