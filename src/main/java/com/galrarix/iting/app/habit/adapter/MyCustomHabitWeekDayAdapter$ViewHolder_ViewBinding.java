/*
 * Connects a weekday cell holder to its layout: the constructor finds the TextView by id and sets
 * it on the holder, and unbind nulls it again.
 */
package com.galrarix.iting.app.habit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyCustomHabitWeekDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCustomHabitWeekDayAdapter.ViewHolder target;

  @UiThread
  public MyCustomHabitWeekDayAdapter$ViewHolder_ViewBinding(MyCustomHabitWeekDayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterMyCustomWeek = Utils.findRequiredViewAsType(source, R.id.adapter_my_custom_week, "field 'adapterMyCustomWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomHabitWeekDayAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the view field means any later unbind call throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyCustomWeek = null;
  }
}
