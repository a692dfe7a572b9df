/*
 * Connects LoginRegisterSexFragment's four annotated fields to views in its inflated layout and
 * releases them. The constructor is run by ButterKnife.bind in onCreateView. It finds each id in
 * source and type-checks the two radio buttons and the next image, while includeTopView is taken
 * as a plain View. unbind detaches the target first, so a repeated call throws, and then nulls
 * each field.
 */
package com.galrarix.iting.app.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class LoginRegisterSexFragment_ViewBinding implements Unbinder {
  private LoginRegisterSexFragment target;

  @UiThread
  public LoginRegisterSexFragment_ViewBinding(LoginRegisterSexFragment target, View source) {
    this.target = target;

    target.includeTopView = Utils.findRequiredView(source, R.id.include_top_view, "field 'includeTopView'");
    target.fragmentLoginRegisterWomen = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_women, "field 'fragmentLoginRegisterWomen'", RadioButton.class);
    target.fragmentLoginRegisterMan = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_man, "field 'fragmentLoginRegisterMan'", RadioButton.class);
    target.fragmentLoginRegisterSexNext = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_sex_next, "field 'fragmentLoginRegisterSexNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterSexFragment target = this.target;
    // The null check lets unbind run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopView = null;
    target.fragmentLoginRegisterWomen = null;
    target.fragmentLoginRegisterMan = null;
    target.fragmentLoginRegisterSexNext = null;
  }
}
