/*
 * Binds TimeManualActivity's three layout views by id to its fields and sets them back to null on
 * unbind, in the form ButterKnife.bind uses.
 */
package com.galrarix.iting.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class TimeManualActivity_ViewBinding implements Unbinder {
  private TimeManualActivity target;

  @UiThread
  public TimeManualActivity_ViewBinding(TimeManualActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeManualActivity_ViewBinding(TimeManualActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, and names
    // the field in its message.
    target.activityTimeManualList = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_list, "field 'activityTimeManualList'", GridView.class);
    target.activityTimeManualListLl = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_list_ll, "field 'activityTimeManualListLl'", LinearLayout.class);
    target.activityTimeManualNullRl = Utils.findRequiredViewAsType(source, R.id.activity_time_manual_null_rl, "field 'activityTimeManualNullRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeManualActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTimeManualList = null;
    target.activityTimeManualListLl = null;
    target.activityTimeManualNullRl = null;
  }
}
