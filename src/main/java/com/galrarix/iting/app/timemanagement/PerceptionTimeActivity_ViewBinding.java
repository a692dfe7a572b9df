/*
 * Binds the RecyclerView of PerceptionTimeActivity by id into its field and clears that field
 * again in unbind; no click listeners are set.
 */
package com.galrarix.iting.app.timemanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class PerceptionTimeActivity_ViewBinding implements Unbinder {
  private PerceptionTimeActivity target;

  @UiThread
  public PerceptionTimeActivity_ViewBinding(PerceptionTimeActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerceptionTimeActivity_ViewBinding(PerceptionTimeActivity target, View source) {
    this.target = target;

    target.activityPerceptionRecycle = Utils.findRequiredViewAsType(source, R.id.activity_perception_recycle, "field 'activityPerceptionRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerceptionTimeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPerceptionRecycle = null;
  }
}
