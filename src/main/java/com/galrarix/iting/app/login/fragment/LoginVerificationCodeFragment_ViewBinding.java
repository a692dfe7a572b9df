/*
 * Connects the four view fields of LoginVerificationCodeFragment to the views in an inflated
 * layout and later disconnects them. The constructor looks each view up by id and type, and unbind
 * clears the fields and the stored target.
 */
package com.galrarix.iting.app.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;
import com.galrarix.iting.view.VerificationCodeView;

public class LoginVerificationCodeFragment_ViewBinding implements Unbinder {
    private LoginVerificationCodeFragment target;

    @UiThread
    public LoginVerificationCodeFragment_ViewBinding(LoginVerificationCodeFragment target,
                                                     View source) {
        this.target = target;

        // findRequiredViewAsType fails for a missing id or a view of another type, so the layout
        // must contain all four ids with these classes.
        target.loginUserPhoneSend = Utils.findRequiredViewAsType(source, R.id.login_user_phone_send, "field 'loginUserPhoneSend'", TextView.class);
        target.loginUserCodeNumber = Utils.findRequiredViewAsType(source, R.id.login_user_code_number, "field 'loginUserCodeNumber'", VerificationCodeView.class);
        target.loginUserCodeSend = Utils.findRequiredViewAsType(source, R.id.login_user_code_send, "field 'loginUserCodeSend'", TextView.class);
        target.loginUserPhoneSendBack = Utils.findRequiredViewAsType(source, R.id.login_user_phone_send_back, "field 'loginUserPhoneSendBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginVerificationCodeFragment target = this.target;
        // A second unbind throws because the first call cleared the target; the fields are nulled
        // only after that check passes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginUserPhoneSend = null;
        target.loginUserCodeNumber = null;
        target.loginUserCodeSend = null;
        target.loginUserPhoneSendBack = null;
    }
}
