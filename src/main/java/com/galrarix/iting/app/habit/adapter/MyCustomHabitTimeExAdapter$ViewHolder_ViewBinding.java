/*
 * Connects a time-row holder to its layout: the constructor finds the TextView by id and assigns
 * it to the holder, and unbind drops that reference again.
 */
package com.galrarix.iting.app.habit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyCustomHabitTimeExAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCustomHabitTimeExAdapter.ViewHolder target;

  @UiThread
  public MyCustomHabitTimeExAdapter$ViewHolder_ViewBinding(MyCustomHabitTimeExAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the inflated row has no view with this id or that view is not a
    // TextView, so the holder never holds a null field after construction.
    target.adapterMyCustomTime = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_time, "field 'adapterMyCustomTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomHabitTimeExAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyCustomTime = null;
  }
}
