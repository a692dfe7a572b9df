/*
 * First step of registration: the user picks a sex with two radio buttons, and the next button
 * passes it to the hosting LoginRegisterSexActivity. Each button's click handler records its value
 * in sex and unchecks the other button, so at most one shows as checked. Next is refused with a
 * toast until one of them has been clicked.
 */
package com.galrarix.iting.app.login.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.login.LoginRegisterSexActivity;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.manger.BaseFragment;

/**
 * 注册（性别）
 */

public class LoginRegisterSexFragment extends BaseFragment {

    @BindView(R.id.include_top_view)
    View includeTopView;
    @BindView(R.id.fragment_login_register_women)
    RadioButton fragmentLoginRegisterWomen;
    @BindView(R.id.fragment_login_register_man)
    RadioButton fragmentLoginRegisterMan;
    @BindView(R.id.fragment_login_register_sex_next)
    ImageView fragmentLoginRegisterSexNext;
    Unbinder unbinder;
    /**
     * Stays -1 until a button is clicked, which is what the next handler tests.
     */
    private int sex = -1; //sex:0 女 、1 男，初始值为-1

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_register_sex, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        fragmentLoginRegisterWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 0;
                // Unchecking the other button by hand keeps the two buttons in step with sex.
                fragmentLoginRegisterMan.setChecked(false);
            }
        });
        fragmentLoginRegisterMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                fragmentLoginRegisterWomen.setChecked(false);
            }
        });

        fragmentLoginRegisterSexNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sex is known at this step, so birthday, height and weight are sent as -1.
                if (sex >= 0) {
                    ((LoginRegisterSexActivity) mActivity).saveUesrInfo(sex, -1L, -1, -1);
                } else {
                    ToastUtil.showToast(mActivity, "请选择性别");
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a second unbind would throw.
        unbinder.unbind();
    }
}
