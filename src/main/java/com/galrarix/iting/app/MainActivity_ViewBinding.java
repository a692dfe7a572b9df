/*
 * Links MainActivity's two annotated view fields to views found by id, and unlinks them again. The
 * one-argument constructor searches the window's decor view, and unbind clears the fields once,
 * throwing if called a second time.
 */
package com.galrarix.iting.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, so a layout missing either view
    // fails here.
    target.includeTopView = Utils.findRequiredView(source, R.id.include_top_view, "field 'includeTopView'");
    target.activityHomeFl = Utils.findRequiredViewAsType(source, R.id.activity_home_fl, "field 'activityHomeFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopView = null;
    target.activityHomeFl = null;
  }
}
