/*
 * Connects LoginRegisterBirthdayFragment's seven annotated fields to views in its inflated layout
 * and releases them again. The constructor is invoked by ButterKnife.bind in onCreateView. It
 * looks up each id in source and checks its type, so a layout lacking one of these views, or
 * holding one of another class, fails at bind time rather than later in initView. unbind detaches
 * the target first, so a repeated call throws IllegalStateException instead of running twice, and
 * then nulls every field.
 */
package com.galrarix.iting.app.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class LoginRegisterBirthdayFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the marker that the bindings are gone.
   */
  private LoginRegisterBirthdayFragment target;

  @UiThread
  public LoginRegisterBirthdayFragment_ViewBinding(LoginRegisterBirthdayFragment target,
      View source) {
    this.target = target;

    target.fragmentLoginRegisterBirthdaySex = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_birthday_sex, "field 'fragmentLoginRegisterBirthdaySex'", ImageView.class);
    target.fragmentLoginRegisterBirthdayTv = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_birthday_tv, "field 'fragmentLoginRegisterBirthdayTv'", TextView.class);
    target.fragmentLoginRegisterHeightTv = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_height_tv, "field 'fragmentLoginRegisterHeightTv'", TextView.class);
    // The two RelativeLayout rows are the click targets that open the height and weight wheels,
    // while the matching TextViews show the values.
    target.fragmentLoginRegisterHeightRl = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_height_rl, "field 'fragmentLoginRegisterHeightRl'", RelativeLayout.class);
    target.fragmentLoginRegisterWeightTv = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_weight_tv, "field 'fragmentLoginRegisterWeightTv'", TextView.class);
    target.fragmentLoginRegisterWeightRl = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_weight_rl, "field 'fragmentLoginRegisterWeightRl'", RelativeLayout.class);
    target.fragmentLoginRegisterBirthdayOk = Utils.findRequiredViewAsType(source, R.id.fragment_login_register_birthday_ok, "field 'fragmentLoginRegisterBirthdayOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterBirthdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLoginRegisterBirthdaySex = null;
    target.fragmentLoginRegisterBirthdayTv = null;
    target.fragmentLoginRegisterHeightTv = null;
    target.fragmentLoginRegisterHeightRl = null;
    target.fragmentLoginRegisterWeightTv = null;
    target.fragmentLoginRegisterWeightRl = null;
    target.fragmentLoginRegisterBirthdayOk = null;
  }
}
