/*
 * Binds the time-cell holder's TextView from the given root view and nulls it again on unbind.
 * After that the binding cannot be unbound a second time.
 */
package com.galrarix.iting.app.timemanagement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class CustomMyHabitTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomMyHabitTimeAdapter.ViewHolder target;

  @UiThread
  public CustomMyHabitTimeAdapter$ViewHolder_ViewBinding(CustomMyHabitTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or not a TextView.
    target.adapterMyCustomTime = Utils.findRequiredViewAsType(source, R.id.adapter_custom_my_habit_time, "field 'adapterMyCustomTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMyHabitTimeAdapter.ViewHolder target = this.target;
    // The target is cleared on first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyCustomTime = null;
  }
}
