/*
 * Collects a phone number, checks it, and starts the verification-code step of login in the
 * hosting LoginActivity. init wires three listeners on the bound views: a text watcher that
 * restyles the next button and shows the clear icon, a click on next that validates the number,
 * and a click on the clear icon that empties the field. A number that passes validation goes to
 * getVerificationCode, which posts it to the server and moves on only when the response status is
 * 0. When ItingConfig.DeBug is set, it moves on at once and sends no request. Both paths cast
 * mActivity, so the host must be a LoginActivity.
 */
package com.galrarix.iting.app.login.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.login.LoginActivity;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.bean.BeanPostUserLoginPhone;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.iting.util.PhoneNumberCheckout;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;

import org.json.JSONObject;

/**
 * 手机登陆
 * <p/>
 * 获取短信验证码
 */

public class LoginMainFragment extends BaseFragment {

    @BindView(R.id.include_top_view)
    View includeTopView;
    @BindView(R.id.login_user_phone)
    EditText loginUserPhone;
    @BindView(R.id.login_user_phone_delect)
    ImageView loginUserPhoneDelect;
    @BindView(R.id.login_user_phone_next)
    TextView loginUserPhoneNext;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_main, null);
        // Binding must come before init, because init dereferences every bound view field.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {

        // The size span covers the whole hint, so only the placeholder is drawn at 17 dp; typed
        // text keeps the EditText's own size.
        SpannableString ss = new SpannableString(mActivity.getResources().getString(R.string.phone_hint));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(ss);
        loginUserPhone.setHint(spannedString);

        loginUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces only, counts as input here; the stricter trimmed
                // check happens on click.
                if (!s.toString().equals("")){
                    loginUserPhoneNext.setBackgroundResource(R.drawable.bg_login_next);
                    loginUserPhoneDelect.setVisibility(View.VISIBLE);
                }else {
                    loginUserPhoneNext.setBackgroundResource(R.drawable.bg_login_next_null);
                    loginUserPhoneDelect.setVisibility(View.GONE);
                }
            }
        });
        loginUserPhoneNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected here, before the format check, so isMobileNO
                // never receives an empty string.
                if (TextUtils.isEmpty(loginUserPhone.getText()) || loginUserPhone.getText().toString().trim().equals("")){
                    ToastUtil.showToast(mActivity,"请输入手机号码",false);
                    return;
                }
                if (!PhoneNumberCheckout.isMobileNO(loginUserPhone.getText().toString().trim())) {
                    ToastUtil.showToast(mActivity,"请输入正确的手机号码",false);
                    return;
                }
                // With DeBug on, no request is sent and the code screen opens with its timer for
                // any number that passed the checks above.
                if (!ItingConfig.DeBug) {
                    getVerificationCode(loginUserPhone.getText().toString().trim());
                }else{
                    ((LoginActivity)mActivity).showVerificationCode(loginUserPhone.getText().toString().trim());
                    ((LoginActivity)mActivity).startVerificationCodeTimer();
                }
            }
        });

        loginUserPhoneDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which then hides this icon and
                // restores the empty-state background.
                loginUserPhone.setText("");
            }
        });

    }

    /**
     * Builds the request with an empty token and token checking off. Only a status of 0 in the
     * response shows the success toast and switches the host to code entry; any other status, or a
     * network error, leaves the user on this screen.
     */
    private void getVerificationCode(final String phone_number){
        // mRcHandler gets 1 before the request and 0 after it ends, whether it succeeded, returned
        // a non-zero status, or failed.
        mRcHandler.sendMessage(1);
        BeanPostUserLoginPhone postSignVerification = new BeanPostUserLoginPhone();
        postSignVerification.setActionName("user/verification/");
        postSignVerification.setPhone(phone_number);
        postSignVerification.setToken("");
        postSignVerification.setCheckToken(false);
        RCRequestNetwork.NetWorkGetData(mActivity, postSignVerification, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject response) {
                if (response.optInt("status") == 0){
                    ToastUtil.showToast(mActivity," 短信验证码发送成功",false);
                    ((LoginActivity)mActivity).showVerificationCode(phone_number);
                    ((LoginActivity)mActivity).startVerificationCodeTimer();
                }
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String error, int what) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call would throw, so this must run only once per
        // onCreateView.
        unbinder.unbind();
    }
}
