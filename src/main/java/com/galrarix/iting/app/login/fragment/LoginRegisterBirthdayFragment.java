/*
 * Second step of registration: fills in birthday, height and weight with defaults chosen by the
 * sex passed to newInstance, lets the user change each through a wheel dialog, and hands all four
 * values to the hosting LoginRegisterSexActivity. Each display TextView also holds the state for
 * its value. The wheels read the current text to preselect an entry and write the chosen entry
 * back, and the confirm click parses the height and weight text as integers. Birthday is kept in
 * two forms: yyyy-MM-dd text for display and the compact string my_birthday for saving.
 */
package com.galrarix.iting.app.login.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.ChooseDateWheel;
import com.galrarix.iting.app.home.dialog.ChooseOneListWheel;
import com.galrarix.iting.app.home.dialog.ChooseWeightWheel;
import com.galrarix.iting.app.login.LoginRegisterSexActivity;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.lib.base.unit.RCDateUtil;

/**
 * 注册（生日、身高、体重录入）
 */

public class LoginRegisterBirthdayFragment extends BaseFragment {

    @BindView(R.id.fragment_login_register_birthday_sex)
    ImageView fragmentLoginRegisterBirthdaySex;
    @BindView(R.id.fragment_login_register_birthday_tv)
    TextView fragmentLoginRegisterBirthdayTv;
    @BindView(R.id.fragment_login_register_height_tv)
    TextView fragmentLoginRegisterHeightTv;
    @BindView(R.id.fragment_login_register_height_rl)
    RelativeLayout fragmentLoginRegisterHeightRl;
    @BindView(R.id.fragment_login_register_weight_tv)
    TextView fragmentLoginRegisterWeightTv;
    @BindView(R.id.fragment_login_register_weight_rl)
    RelativeLayout fragmentLoginRegisterWeightRl;
    @BindView(R.id.fragment_login_register_birthday_ok)
    ImageView fragmentLoginRegisterBirthdayOk;
    Unbinder unbinder;
    private ChooseDateWheel dateWheel;
    private ChooseWeightWheel weightWheel;
    private ChooseOneListWheel oneListWheel;
    /**
     * Compact date string sent on confirm; it keeps this default, matching the initial 1993-10-10
     * label, until a date is picked.
     */
    private String my_birthday = "19931010";
    /**
     * Read from the arguments in onCreateView; 1 and 0 pick the man and woman defaults, and any
     * other value leaves the height and weight text unset.
     */
    private int sex;

    /**
     * The fragment must be created here, because onCreateView reads sex from the arguments, which
     * would otherwise be null.
     */
    public static LoginRegisterBirthdayFragment newInstance(int sex) {
        Bundle bundle = new Bundle();
        bundle.putInt("sex", sex);
        LoginRegisterBirthdayFragment fragment = new LoginRegisterBirthdayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_register_birthday, null);
        // sex is read before initView, which uses it to choose the defaults.
        sex = getArguments().getInt("sex");
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Defaults per sex: 1 gives 170 and 65, 0 gives 160 and 50; these strings also decide the
        // wheels' preselected entries.
        if (sex == 1) {
            fragmentLoginRegisterBirthdaySex.setImageResource(R.mipmap.icon_man_unselected);
            fragmentLoginRegisterHeightTv.setText("170");
            fragmentLoginRegisterWeightTv.setText("65");
        } else if (sex == 0) {
            fragmentLoginRegisterBirthdaySex.setImageResource(R.mipmap.icon_woman_unselected);
            fragmentLoginRegisterHeightTv.setText("160");
            fragmentLoginRegisterWeightTv.setText("50");
        }
        fragmentLoginRegisterBirthdayTv.setText("1993-10-10");

        fragmentLoginRegisterBirthdayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateWheel = new ChooseDateWheel();
                dateWheel.setChooseType(1);
                if (fragmentLoginRegisterBirthdayTv.getText().toString().equals("")) {
                    dateWheel.setChooseDate("19931010");
                } else {
                    // The label loses its dashes to match the wheel's compact form, e.g.
                    // 1993-10-10 becomes 19931010.
                    dateWheel.setChooseDate(fragmentLoginRegisterBirthdayTv.getText().toString().trim().replace("-", ""));
                }
                dateWheel.setChooseDateListener(new ChooseDateWheel.ChooseDateListener() {
                    @Override
                    public void chooseDate(String date) {
                        // my_birthday keeps the value exactly as the wheel returned it, while the
                        // label shows it reformatted to yyyy-MM-dd.
                        my_birthday = date;
                        fragmentLoginRegisterBirthdayTv.setText(RCDateUtil.formatTime(date, "yyyy-MM-dd"));
                    }
                });
                dateWheel.show(mActivity.getSupportFragmentManager());
            }
        });

        fragmentLoginRegisterHeightRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 231 entries map index i to height i + 30, so the list runs from 30 to 260 and a
                // height h sits at index h - 30.
                String[] heights = new String[231];
                for (int i = 0; i < heights.length; i++) {
                    heights[i] = String.valueOf(i + 30);
                }
                oneListWheel = new ChooseOneListWheel();
                if (fragmentLoginRegisterHeightTv.getText().toString().trim().equals("")) {
                    // When the label is blank, index 140 preselects 170 for sex 1 and index 135
                    // preselects 165 for sex 0; for any other sex no list is set.
                    if (sex == 1) {
                        oneListWheel.setInfoList(heights, 140);
                    } else if (sex == 0) {
                        oneListWheel.setInfoList(heights, 135);
                    }
                } else {
                    // E.g. a label of 170 gives index 140; the label must hold a whole number for
                    // parseInt.
                    oneListWheel.setInfoList(heights, Integer.parseInt(fragmentLoginRegisterHeightTv.getText().toString()) - 30);
                }

                oneListWheel.setChooseOneListListener(new ChooseOneListWheel.ChooseOneListListener() {
                    @Override
                    public void choose(String info, int chooseInt) {
                        fragmentLoginRegisterHeightTv.setText("" + info);
                    }
                });
                oneListWheel.show(mActivity.getSupportFragmentManager());
            }
        });

        fragmentLoginRegisterWeightRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 151 entries map index i to weight i + 30, covering 30 to 180; a weight w sits at
                // index w - 30, so 65 is index 35 and 50 is index 20, the same indices used for
                // the blank case below.
                String[] weights = new String[151];
                for (int i = 0; i < weights.length; i++) {
                    weights[i] = String.valueOf(i + 30);
                }
                oneListWheel = new ChooseOneListWheel();
                if (fragmentLoginRegisterWeightTv.getText().toString().trim().equals("")) {
                    if (sex == 1) {
                        oneListWheel.setInfoList(weights, 35);
                    } else if (sex == 0) {
                        oneListWheel.setInfoList(weights, 20);
                    }
                } else {
                    oneListWheel.setInfoList(weights, Integer.parseInt(fragmentLoginRegisterWeightTv.getText().toString()) - 30);
                }
                oneListWheel.setChooseOneListListener(new ChooseOneListWheel.ChooseOneListListener() {
                    @Override
                    public void choose(String info, int chooseInt) {
                        fragmentLoginRegisterWeightTv.setText("" + info);
                    }
                });
                oneListWheel.show(mActivity.getSupportFragmentManager());
            }
        });

        // Passes sex, the birthday parsed as an integer (the default gives 19931010), and the
        // height and weight labels parsed as integers; each label must hold digits at this point.
        fragmentLoginRegisterBirthdayOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginRegisterSexActivity) mActivity).saveUesrInfo(sex,
                        Integer.parseInt(my_birthday),
                        Integer.parseInt(fragmentLoginRegisterHeightTv.getText().toString()),
                        Integer.parseInt(fragmentLoginRegisterWeightTv.getText().toString()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; this must run only once per onCreateView, as a second
        // unbind throws.
        unbinder.unbind();
    }
}
