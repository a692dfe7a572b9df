/*
 * Shows the verification-code step of phone login: it displays the target number, requests an SMS
 * code and submits the entered code to log in. The number arrives through the fragment arguments,
 * is read in onCreateView and kept in the phone field that both network calls read. A complete
 * entry in the code view triggers userLogin directly. The resend control calls
 * getVerificationCode, which on success asks the hosting LoginActivity to start its countdown.
 * setTime and againSendCode switch that control between a disabled counting state and an enabled
 * state.
 */
package com.galrarix.iting.app.login.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.login.LoginActivity;
import com.galrarix.iting.app.util.LoginUtil;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.bean.BeanPostUserLoginPhone;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.iting.util.PhoneNumberCheckout;
import com.galrarix.iting.view.VerificationCodeView;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;

import org.json.JSONObject;

public class LoginVerificationCodeFragment extends BaseFragment {

    @BindView(R.id.login_user_phone_send)
    TextView loginUserPhoneSend;
    @BindView(R.id.login_user_code_number)
    VerificationCodeView loginUserCodeNumber;
    @BindView(R.id.login_user_code_send)
    TextView loginUserCodeSend;
    @BindView(R.id.login_user_phone_send_back)
    ImageView loginUserPhoneSendBack;
    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, after which the four
     * view fields are null, so setPhone, setTime, againSendCode and invalidate may only run while
     * the view exists.
     */
    Unbinder unbinder;

    private String phone;

    /**
     * Stores the number under the "phone" argument key that onCreateView reads back, so the number
     * is also available when the fragment is re-created from its arguments.
     */
    public static LoginVerificationCodeFragment newInstance(String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneNumber);
        LoginVerificationCodeFragment fragment = new LoginVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_verification_code, null);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is only non-null when the fragment was built through newInstance; the
        // number must be read before initView because setPhone and both requests use it.
        phone = getArguments().getString("phone");
        initView();
        return view;
    }

    private void initView() {
        setPhone(phone);
        // A complete entry from the code view goes straight to the login request with no further
        // check here.
        loginUserCodeNumber.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                userLogin(content);
            }
        });
        // The back and resend paths cast mActivity to LoginActivity, so this fragment must be
        // hosted by that activity.
        loginUserPhoneSendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) mActivity).hideVerificationCode();
            }
        });
        loginUserCodeSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode();
            }
        });
    }

    /**
     * Updates both the shown text and the stored number, so a later resend or login uses the new
     * number.
     */
    public void setPhone(String phone) {
        loginUserPhoneSend.setText("验证码已发送至 " + PhoneNumberCheckout.separateString(phone, 3, 4, ' '));
        this.phone = phone;
    }

    /**
     * Disables the resend control and shows the remaining seconds; for example, restTime 42 passes
     * "42s)" into the countdown string resource.
     */
    public void setTime(int restTime) {
        loginUserCodeSend.setText(String.format(mActivity.getString(R.string.login_verification_countdown), restTime + "s)"));
        loginUserCodeSend.setEnabled(false);
        loginUserCodeSend.setTextColor(getResources().getColor(R.color.app_text_color));
    }


    /**
     * Restores the resend control to its default label, green colour and enabled state.
     */
    public void againSendCode() {
        loginUserCodeSend.setText(getString(R.string.login_give_verification_code));
        loginUserCodeSend.setTextColor(mActivity.getResources().getColor(R.color.app_green));
        loginUserCodeSend.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getVerificationCode() {
        // Sends 1 on mRcHandler before the request; both callbacks send 0, so the two messages
        // pair up whatever the outcome.
        mRcHandler.sendMessage(1);
        BeanPostUserLoginPhone beanPostUserLoginPhone = new BeanPostUserLoginPhone();
        beanPostUserLoginPhone.setActionName("user/verification/");
        beanPostUserLoginPhone.setPhone(phone);
        beanPostUserLoginPhone.setToken("");
        beanPostUserLoginPhone.setCheckToken(false);
        RCRequestNetwork.NetWorkGetData(mActivity, beanPostUserLoginPhone, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                // Only status 0 counts as sent: then the toast shows and the activity's countdown
                // starts, while any other status just ends with message 0.
                if (jsonObject.optInt("status") == 0) {
                    ToastUtil.showToast(mActivity, " 短信验证码发送成功", false);
                    ((LoginActivity) mActivity).startVerificationCodeTimer();
                }
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String msg, int flag) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Logs in with the stored number and the entered code; on status 0 LoginUtil.loginSucceed
     * receives the whole response and the host activity is finished, while other statuses or
     * errors leave the screen open.
     */
    private void userLogin(String content) {
        mRcHandler.sendMessage(1);
        BeanPostUserLoginPhone beanPostUserLoginPhone = new BeanPostUserLoginPhone();
        beanPostUserLoginPhone.setActionName("user/login/phone/");
        beanPostUserLoginPhone.setPhone(phone);
        beanPostUserLoginPhone.setVerification(content);
        beanPostUserLoginPhone.setCheckToken(false);
        beanPostUserLoginPhone.setToken("");
        RCRequestNetwork.NetWorkGetData(mActivity, beanPostUserLoginPhone, 1, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                if (jsonObject.optInt("status") == 0) {
                    //成功
                    LoginUtil.loginSucceed(mActivity, jsonObject);
                    mActivity.finish();
                }
            }

            @Override
            public void getDataErrorListener(String msg, int flag) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Calls the code view's delect and then redraws it.
     */
    public void invalidate(){
        loginUserCodeNumber.delect();
        loginUserCodeNumber.invalidate();
    }
}
