/*
 * Binds the add-cell holder's ImageView from the given root and clears it on unbind. The binding
 * is single-use because unbind drops its target reference.
 */
package com.galrarix.iting.app.timemanagement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class CustomMyHabitTimeAdapter$ViewHolderAdd_ViewBinding implements Unbinder {
  private CustomMyHabitTimeAdapter.ViewHolderAdd target;

  @UiThread
  public CustomMyHabitTimeAdapter$ViewHolderAdd_ViewBinding(
      CustomMyHabitTimeAdapter.ViewHolderAdd target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not an ImageView.
    target.adapterMyCustomTimeAdd = Utils.findRequiredViewAsType(source, R.id.adapter_custom_my_habit_time_add, "field 'adapterMyCustomTimeAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMyHabitTimeAdapter.ViewHolderAdd target = this.target;
    // A second unbind throws, since the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyCustomTimeAdd = null;
  }
}
