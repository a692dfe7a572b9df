/*
 * Binds the time row holder by finding its TextView by id in the row and storing it in the holder.
 * unbind clears that field and the stored target, and a repeat call throws IllegalStateException.
 */
package com.galrarix.iting.app.habit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyCustomHabitTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCustomHabitTimeAdapter.ViewHolder target;

  @UiThread
  public MyCustomHabitTimeAdapter$ViewHolder_ViewBinding(MyCustomHabitTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if the view there is not a TextView.
    target.adapterMyCustomTime = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_time, "field 'adapterMyCustomTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomHabitTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyCustomTime = null;
  }
}
