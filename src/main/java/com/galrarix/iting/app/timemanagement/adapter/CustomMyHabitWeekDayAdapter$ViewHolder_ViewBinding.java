package com.galrarix.iting.app.timemanagement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

/**
 * Binds the day label of a row; findRequiredViewAsType throws if the id is missing or is not a
 * TextView.
 */
public class CustomMyHabitWeekDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomMyHabitWeekDayAdapter.ViewHolder target;

  @UiThread
  public CustomMyHabitWeekDayAdapter$ViewHolder_ViewBinding(
      CustomMyHabitWeekDayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.adapterMyCustomWeek = Utils.findRequiredViewAsType(source, R.id.adapter_custom_my_week, "field 'adapterMyCustomWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMyHabitWeekDayAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyCustomWeek = null;
  }
}
