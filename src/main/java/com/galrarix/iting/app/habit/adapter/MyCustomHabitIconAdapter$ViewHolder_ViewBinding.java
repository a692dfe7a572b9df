/*
 * Connects an icon-grid row holder to its views. The constructor looks up four views by id in the
 * inflated row and stores them in the holder's fields: two icon images and the two background
 * containers that frame them. unbind reverses this once, nulling every field so the holder stops
 * referring to the row's views.
 */
package com.galrarix.iting.app.habit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyCustomHabitIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCustomHabitIconAdapter.ViewHolder target;

  @UiThread
  public MyCustomHabitIconAdapter$ViewHolder_ViewBinding(MyCustomHabitIconAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if that view is not the
    // given class, and names the quoted field in the message.
    target.adapterMyCustomIconImageOne = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_icon_image_one, "field 'adapterMyCustomIconImageOne'", ImageView.class);
    target.adapterMyCustomIconBgOne = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_icon_bg_one, "field 'adapterMyCustomIconBgOne'", RelativeLayout.class);
    target.adapterMyCustomIconImageTwo = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_icon_image_two, "field 'adapterMyCustomIconImageTwo'", ImageView.class);
    target.adapterMyCustomIconBgTwo = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_icon_bg_two, "field 'adapterMyCustomIconBgTwo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomHabitIconAdapter.ViewHolder target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyCustomIconImageOne = null;
    target.adapterMyCustomIconBgOne = null;
    target.adapterMyCustomIconImageTwo = null;
    target.adapterMyCustomIconBgTwo = null;
  }
}
