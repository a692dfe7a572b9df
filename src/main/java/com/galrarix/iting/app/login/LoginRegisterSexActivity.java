/*
 * Runs a two-step profile setup: a sex fragment and then a birthday fragment in one FrameLayout.
 * The fragments report through saveUesrInfo, which sends that step's fields to the user/info/
 * action. On success it copies all four values into the stored UserInfoDTO. A birthday of 0 or
 * less marks the sex step and leads to the birthday fragment. A positive birthday marks the last
 * step, opens MainActivity and closes this activity.
 */
package com.galrarix.iting.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.MainActivity;
import com.galrarix.iting.app.dto.UserInfoDTO;
import com.galrarix.iting.app.login.fragment.LoginRegisterBirthdayFragment;
import com.galrarix.iting.app.login.fragment.LoginRegisterSexFragment;
import com.galrarix.iting.bean.home.BeanPutUserBasic;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;

import org.json.JSONObject;

public class LoginRegisterSexActivity extends BaseActivity {


    @BindView(R.id.activity_register_framelayout)
    FrameLayout activityRegisterFramelayout;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private LoginRegisterSexFragment sexFragment;
    private LoginRegisterBirthdayFragment birthdayFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_register_main);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showSex();
    }

    private void showSex() {
        mFragmentManager = getSupportFragmentManager();
        // Tags let a recreated activity pick up fragments the FragmentManager kept, instead of
        // adding duplicates.
        sexFragment = (LoginRegisterSexFragment) mFragmentManager.findFragmentByTag("sex");
        birthdayFragment = (LoginRegisterBirthdayFragment) mFragmentManager.findFragmentByTag("birthday");
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (sexFragment == null) {
            sexFragment = new LoginRegisterSexFragment();
            mFragmentTransaction.add(R.id.activity_register_framelayout, sexFragment, "sex");
        } else {
            mFragmentTransaction.show(sexFragment);
        }
        mFragmentTransaction.commit();
    }

    private void showBrithday(int sex) {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (sexFragment != null) {
            mFragmentTransaction.hide(sexFragment);
        }
        if (birthdayFragment == null) {
            // The sex is fixed when the fragment is created. If the fragment already exists, it is
            // shown as is, whatever sex this call carries.
            birthdayFragment = LoginRegisterBirthdayFragment.newInstance(sex);
            mFragmentTransaction.add(R.id.activity_register_framelayout, birthdayFragment, "birthday");
        } else {
            mFragmentTransaction.show(birthdayFragment);
        }
        mFragmentTransaction.commit();
    }


    /**
     * 保存用户信息
     */
    public void saveUesrInfo(final int sex, final long birthday, final int height, final int weight) {
        // Sends 1 to mRcHandler before the request and 0 once the request ends, on both success
        // and failure.
        mRcHandler.sendMessage(1);
        BeanPutUserBasic beanPutUserBasic = new BeanPutUserBasic();
        beanPutUserBasic.setActionName("user/info/");
        // The sex step sends only the sex; the birthday step (birthday > 0) sends the rest.
        if (birthday<=0){
            beanPutUserBasic.setSex("" + sex);
        }else {
            beanPutUserBasic.setHeight("" + height);
            beanPutUserBasic.setWeight("" + weight);
            beanPutUserBasic.setBirthday("" + birthday);
        }
        RCRequestNetwork.NetWorkGetData(mContext, beanPutUserBasic, 1, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                // All four arguments are written back, including the height, weight and birthday
                // passed during the sex step. For example, saveUesrInfo(1, 0, 0, 0) stores sex 1,
                // zero height and weight and birthday 0, then shows a birthday fragment built with
                // sex 1.
                UserInfoDTO userInfoDTO = PreferncesUserInfo.getUserInfo();
                userInfoDTO.setHeight(height);
                userInfoDTO.setWeight(weight);
                userInfoDTO.setSex(sex);
                userInfoDTO.setBirthday(birthday);
                PreferncesUserInfo.saveUserInfo(userInfoDTO);
                if (birthday <= 0) {
                    showBrithday(sex);
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                    // finish removes this activity, so going back from MainActivity does not
                    // return to the setup steps.
                    finish();
                }
            }

            @Override
            public void getDataErrorListener(String errStr, int errCode) {
                // On failure only the 0 signal is sent; no fragment changes and nothing is saved.
                mRcHandler.sendMessage(0);
            }
        });
    }
}
