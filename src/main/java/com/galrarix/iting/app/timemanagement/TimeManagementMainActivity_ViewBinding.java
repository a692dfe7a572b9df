/*
 * Binds the activity's FrameLayout field and later clears it. The constructor looks the view up
 * under the given root and assigns it to the target, and unbind nulls the field so a second unbind
 * fails.
 */
package com.galrarix.iting.app.timemanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class TimeManagementMainActivity_ViewBinding implements Unbinder {
  private TimeManagementMainActivity target;

  @UiThread
  public TimeManagementMainActivity_ViewBinding(TimeManagementMainActivity target) {
    // With no root given, the window's decor view is used, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeManagementMainActivity_ViewBinding(TimeManagementMainActivity target, View source) {
    this.target = target;

    // Lookup fails with an error naming the field if the id is absent or the view is not a
    // FrameLayout.
    target.activityTimeManagementMainFl = Utils.findRequiredViewAsType(source, R.id.activity_time_management_main_fl, "field 'activityTimeManagementMainFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeManagementMainActivity target = this.target;
    // The target is dropped on first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTimeManagementMainFl = null;
  }
}
