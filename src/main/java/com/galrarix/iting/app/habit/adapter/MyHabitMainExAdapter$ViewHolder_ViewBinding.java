/*
 * Generated binder that fills a MyHabitMainExAdapter.ViewHolder's four view fields from a row view
 * and later clears them. The constructor looks up each view by id in the given source view and
 * casts it to the field's widget type. unbind() can run only once per binding and must run on a
 * live binding.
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

public class MyHabitMainExAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHabitMainExAdapter.ViewHolder target;

  @UiThread
  public MyHabitMainExAdapter$ViewHolder_ViewBinding(MyHabitMainExAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class; the quoted field name is used in that error message.
    target.adapterMyHabitCircleIv = Utils.findRequiredViewAsType(source, R.id.adapter_my_habit_circle_iv, "field 'adapterMyHabitCircleIv'", ImageView.class);
    target.adapterMyHabitIv = Utils.findRequiredViewAsType(source, R.id.adapter_my_habit_iv, "field 'adapterMyHabitIv'", ImageView.class);
    target.adapterMyHabitDelectIv = Utils.findRequiredViewAsType(source, R.id.adapter_my_habit_delect_iv, "field 'adapterMyHabitDelectIv'", ImageView.class);
    target.adapterMyHabitDname = Utils.findRequiredViewAsType(source, R.id.adapter_my_habit_dname, "field 'adapterMyHabitDname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHabitMainExAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyHabitCircleIv = null;
    target.adapterMyHabitIv = null;
    target.adapterMyHabitDelectIv = null;
    target.adapterMyHabitDname = null;
  }
}
