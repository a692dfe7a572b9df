/*
 * Connects LoginMainFragment's four annotated fields to views in its inflated layout and clears
 * them again. The constructor runs through ButterKnife.bind and looks up each id in source,
 * failing at once if a required view is missing or has the wrong type. unbind nulls the target
 * reference first, so a second call throws instead of clearing twice.
 */
package com.galrarix.iting.app.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class LoginMainFragment_ViewBinding implements Unbinder {
  private LoginMainFragment target;

  @UiThread
  public LoginMainFragment_ViewBinding(LoginMainFragment target, View source) {
    this.target = target;

    // includeTopView is looked up without a type check because it is declared as a plain View.
    target.includeTopView = Utils.findRequiredView(source, R.id.include_top_view, "field 'includeTopView'");
    target.loginUserPhone = Utils.findRequiredViewAsType(source, R.id.login_user_phone, "field 'loginUserPhone'", EditText.class);
    target.loginUserPhoneDelect = Utils.findRequiredViewAsType(source, R.id.login_user_phone_delect, "field 'loginUserPhoneDelect'", ImageView.class);
    target.loginUserPhoneNext = Utils.findRequiredViewAsType(source, R.id.login_user_phone_next, "field 'loginUserPhoneNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopView = null;
    target.loginUserPhone = null;
    target.loginUserPhoneDelect = null;
    target.loginUserPhoneNext = null;
  }
}
