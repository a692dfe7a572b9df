/*
 * Binds the "add time" row holder. The constructor finds the add ImageView by id in the row and
 * stores it in the holder. unbind clears that field once and throws if it is called again after
 * the binding is cleared.
 */
package com.galrarix.iting.app.habit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyCustomHabitTimeAdapter$ViewHolderAdd_ViewBinding implements Unbinder {
  private MyCustomHabitTimeAdapter.ViewHolderAdd target;

  @UiThread
  public MyCustomHabitTimeAdapter$ViewHolderAdd_ViewBinding(
      MyCustomHabitTimeAdapter.ViewHolderAdd target, View source) {
    this.target = target;

    target.adapterMyCustomTimeAdd = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_time_add, "field 'adapterMyCustomTimeAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomHabitTimeAdapter.ViewHolderAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes any later unbind hit the exception above.
    this.target = null;

    target.adapterMyCustomTimeAdd = null;
  }
}
