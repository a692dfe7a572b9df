/*
 * Fills MyPrivateWatchActivity's three annotated view fields from a root view, by default the
 * window's decor view, and sets them back to null in unbind. Every lookup is required and fails
 * with the field name when the id is missing from the layout, so the layout and these ids must
 * stay in step.
 */
package com.galrarix.iting.app.home.wtach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyPrivateWatchActivity_ViewBinding implements Unbinder {
  private MyPrivateWatchActivity target;

  @UiThread
  public MyPrivateWatchActivity_ViewBinding(MyPrivateWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrivateWatchActivity_ViewBinding(MyPrivateWatchActivity target, View source) {
    this.target = target;

    target.activityMyWacthCamera = Utils.findRequiredViewAsType(source, R.id.activity_my_wacth_camera, "field 'activityMyWacthCamera'", ImageView.class);
    target.activityMyWacthFralayout = Utils.findRequiredViewAsType(source, R.id.activity_my_wacth_fralayout, "field 'activityMyWacthFralayout'", FrameLayout.class);
    target.activityMyWacthChange = Utils.findRequiredViewAsType(source, R.id.activity_my_wacth_change, "field 'activityMyWacthChange'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateWatchActivity target = this.target;
    // Unbinding twice throws rather than touching a target already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMyWacthCamera = null;
    target.activityMyWacthFralayout = null;
    target.activityMyWacthChange = null;
  }
}
