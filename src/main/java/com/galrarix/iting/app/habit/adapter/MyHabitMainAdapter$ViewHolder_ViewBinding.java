/*
 * Connects a habit grid cell holder to its layout: the constructor looks up three ImageViews and
 * one TextView by id and stores them on the holder, and unbind nulls all four.
 */
package com.galrarix.iting.app.habit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyHabitMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHabitMainAdapter.ViewHolder target;

  @UiThread
  public MyHabitMainAdapter$ViewHolder_ViewBinding(MyHabitMainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in this order and each throws on a missing or mistyped view, so the first
    // failure stops binding and leaves the remaining fields unset.
    target.adapterMyHabitCircleIv = Utils.findRequiredViewAsType(source, R.id.adapter_my_habit_circle_iv, "field 'adapterMyHabitCircleIv'", ImageView.class);
    target.adapterMyHabitIv = Utils.findRequiredViewAsType(source, R.id.adapter_my_habit_iv, "field 'adapterMyHabitIv'", ImageView.class);
    target.adapterMyHabitDelectIv = Utils.findRequiredViewAsType(source, R.id.adapter_my_habit_delect_iv, "field 'adapterMyHabitDelectIv'", ImageView.class);
    target.adapterMyHabitDname = Utils.findRequiredViewAsType(source, R.id.adapter_my_habit_dname, "field 'adapterMyHabitDname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHabitMainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than clear the fields a second
    // time.
    this.target = null;

    target.adapterMyHabitCircleIv = null;
    target.adapterMyHabitIv = null;
    target.adapterMyHabitDelectIv = null;
    target.adapterMyHabitDname = null;
  }
}
