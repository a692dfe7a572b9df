/*
 * Connects LoginActivity's two @BindView fields to views in its layout. The one-argument
 * constructor searches the window's decor view. Each lookup fails with the quoted field
 * description when the id is missing or, for activityLoginFl, when the view is not a FrameLayout.
 * unbind nulls both fields and the target, and a second call throws IllegalStateException.
 */
package com.galrarix.iting.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.includeTopView = Utils.findRequiredView(source, R.id.include_top_view, "field 'includeTopView'");
    target.activityLoginFl = Utils.findRequiredViewAsType(source, R.id.activity_login_fl, "field 'activityLoginFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopView = null;
    target.activityLoginFl = null;
  }
}
