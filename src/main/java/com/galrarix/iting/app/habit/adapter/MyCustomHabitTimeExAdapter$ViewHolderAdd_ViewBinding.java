/*
 * Connects the add-button holder of the time list to its layout. The constructor looks up the
 * ImageView by id and stores it on the holder, and unbind later clears that field.
 */
package com.galrarix.iting.app.habit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyCustomHabitTimeExAdapter$ViewHolderAdd_ViewBinding implements Unbinder {
  private MyCustomHabitTimeExAdapter.ViewHolderAdd target;

  @UiThread
  public MyCustomHabitTimeExAdapter$ViewHolderAdd_ViewBinding(MyCustomHabitTimeExAdapter.ViewHolderAdd target,
      View source) {
    this.target = target;

    target.adapterMyCustomTimeAdd = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_time_add, "field 'adapterMyCustomTimeAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomHabitTimeExAdapter.ViewHolderAdd target = this.target;
    // Clearing target before the field makes a second unbind call fail here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyCustomTimeAdd = null;
  }
}
