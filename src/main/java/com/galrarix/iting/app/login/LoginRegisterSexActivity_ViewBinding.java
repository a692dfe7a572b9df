/*
 * Connects LoginRegisterSexActivity's activityRegisterFramelayout field to its view. The
 * one-argument constructor searches the window's decor view. The lookup fails with the quoted
 * field description when the id is missing or the view is not a FrameLayout. unbind nulls the
 * field and the target, so it works once; a second call throws IllegalStateException.
 */
package com.galrarix.iting.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class LoginRegisterSexActivity_ViewBinding implements Unbinder {
  private LoginRegisterSexActivity target;

  @UiThread
  public LoginRegisterSexActivity_ViewBinding(LoginRegisterSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterSexActivity_ViewBinding(LoginRegisterSexActivity target, View source) {
    this.target = target;

    target.activityRegisterFramelayout = Utils.findRequiredViewAsType(source, R.id.activity_register_framelayout, "field 'activityRegisterFramelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRegisterFramelayout = null;
  }
}
