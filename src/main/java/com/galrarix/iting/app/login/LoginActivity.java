/*
 * Hosts the phone login screen and the verification-code screen as two fragments swapped inside
 * one FrameLayout, and runs the 60-second resend countdown for the code. The fragments call
 * showVerificationCode, hideVerificationCode and startVerificationCodeTimer. A java.util.Timer
 * task lowers the remaining seconds once a second on its own thread and posts a message to
 * mHandler. mHandler either pushes the count into the code fragment or, at zero, stops the timer
 * and tells the fragment it may resend. The countdown fields are shared by both threads under the
 * activity's monitor.
 */
package com.galrarix.iting.app.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.login.fragment.LoginMainFragment;
import com.galrarix.iting.app.login.fragment.LoginVerificationCodeFragment;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.activity_login_fl)
    FrameLayout activityLoginFl;
    @BindView(R.id.include_top_view)
    View includeTopView;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private LoginMainFragment loginMainFragment;
    private LoginVerificationCodeFragment verificationCodeFragment;
    private Timer timerRecords;
    /**
     * Marks the current task; a TaskRecord that no longer matches this field stops counting.
     */
    private TaskRecord taskRecord;

    /**
     * Restarts the 60-second countdown when isNewPhone is set or the last one has run out (a
     * resend). For the same phone, a running countdown keeps going. The old Timer is cancelled
     * before a new one is made.
     */
    public void startVerificationCodeTimer() {
        if (loginMainFragment != null) {
            mFragmentTransaction.hide(loginMainFragment);
        }
        synchronized (this) {
            // Example: a first start sets 60. Calling again for the same number while 42 seconds
            // remain changes nothing, while a new number or a count already at 0 restarts from 60.
            if (isNewPhone || verificationCadeTimeSurplus < 1) {
                verificationCadeTimeSurplus = verificationCadeTime;
                if (timerRecords != null) {
                    timerRecords.cancel();
                }
                timerRecords = new Timer();
                taskRecord = new TaskRecord();
                // A delay of 0 fires the first tick at once, so the fragment first sees 59 and the
                // count reaches 0 after about 59 seconds.
                timerRecords.schedule(taskRecord, 0, 1000);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_login_main);
        ButterKnife.bind(this);
        initView();
        RCStatusColorHelper.statusBarLightMode(mContext, true);
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        // A fragment found by tag is one the FragmentManager restored after the activity was
        // recreated; reusing it avoids adding a second copy on top.
        loginMainFragment = (LoginMainFragment) mFragmentManager.findFragmentByTag("login");
        verificationCodeFragment = (LoginVerificationCodeFragment) mFragmentManager.findFragmentByTag("code");
        showFirst();
    }

    private void showFirst() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (loginMainFragment == null) {
            loginMainFragment = new LoginMainFragment();
            mFragmentTransaction.add(R.id.activity_login_fl, loginMainFragment, "login");
        } else {
            mFragmentTransaction.show(loginMainFragment);
        }
        mFragmentTransaction.commit();
    }

    private String lastPhone = "";
    private boolean isNewPhone = true;

    public void showVerificationCode(String phone) {
        // lastPhone is set only on the first call, so every later number is compared with that
        // first one. For example, A then A gives isNewPhone false, then B gives true, then A again
        // gives false.
        if (lastPhone.equals("")) {
            lastPhone = phone;
        } else {
            if (!lastPhone.equals("") && lastPhone.equals(phone)) {
                isNewPhone = false;
            } else {
                isNewPhone = true;
            }
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        // newInstance receives the phone only on creation; a reused fragment gets the new number
        // through setPhone before it is shown.
        if (verificationCodeFragment == null) {
            verificationCodeFragment = LoginVerificationCodeFragment.newInstance(phone);
            mFragmentTransaction.add(R.id.activity_login_fl, verificationCodeFragment, "code");
        } else {
            verificationCodeFragment.setPhone(phone);
            mFragmentTransaction.show(verificationCodeFragment);
        }
        mFragmentTransaction.commit();
    }

    public void hideVerificationCode() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (verificationCodeFragment != null) {
            verificationCodeFragment.invalidate();
            mFragmentTransaction.hide(verificationCodeFragment);
        }
        // loginMainFragment is set by showFirst during onCreate, so it is non-null here.
        mFragmentTransaction.show(loginMainFragment);

        mFragmentTransaction.commit();
    }



    /**
     * Countdown length in seconds. verificationCadeTimeSurplus holds what is left and starts at 0,
     * which also lets the first start begin a countdown.
     */
    private final int verificationCadeTime = 60;
    private int verificationCadeTimeSurplus = 0;
    private final int UI_KAI_JIANG_DAO_JI_SHI_MSG = 0;

    private class TaskRecord extends TimerTask {

        @Override
        public void run() {
            synchronized (LoginActivity.this) {
                // A task from a replaced Timer may still run once after cancel; this check keeps
                // it from lowering the new countdown.
                if (taskRecord != this) {
                    return;
                }
                verificationCadeTimeSurplus--;
            }
            // The view update is handed to mHandler because this code runs on the Timer thread,
            // not the UI thread.
            Message mes = new Message();
            mes.what = UI_KAI_JIANG_DAO_JI_SHI_MSG;
            mHandler.sendMessage(mes);
        }
    }


    /**
     * Built with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the thread that built the activity.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UI_KAI_JIANG_DAO_JI_SHI_MSG:
                    // A finishing activity also stops the timer, but only a live activity tells
                    // the fragment that the countdown has ended.
                    if (verificationCadeTimeSurplus < 1 || mContext.isFinishing()) {
                        timerRecords.cancel();
                        if (verificationCodeFragment != null && !mContext.isFinishing()) {
                            verificationCodeFragment.againSendCode();
                        }
                    } else {
                        if (verificationCodeFragment != null) {
                            verificationCodeFragment.setTime(verificationCadeTimeSurplus);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // While the code screen is visible, back returns to the login screen without calling
            // super, so the default back handling does not run for this press.
            if (verificationCodeFragment != null && verificationCodeFragment.isVisible()) {
                hideVerificationCode();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
