/*
 * A test screen whose buttons each exercise one feature: picker dialogs, media volume down and up,
 * stop and pause broadcasts to a music service, and logging this process's name. ButterKnife binds
 * the buttons and sends every click to onViewClicked, which switches on the view id. onCreate also
 * gets the AudioManager, builds a PlayMusicUtil and registers with EventBus, which onStop undoes.
 * Picker results are shown as centred toasts, except for the date-time picker, whose result is
 * dropped.
 */
package com.galrarix.iting.app.test;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.ChooseDateTimeWheel;
import com.galrarix.iting.app.home.dialog.ChooseDateWheel;
import com.galrarix.iting.app.home.dialog.ChooseOneListWheel;
import com.galrarix.iting.app.home.dialog.ChoosePlanDateTimeWheel;
import com.galrarix.iting.app.home.dialog.ChooseTimeWheel;
import com.galrarix.iting.app.home.dialog.ChooseWeightWheel;
import com.galrarix.iting.app.setting.PlayMusicUtil;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TestChooseDialogActivity extends BaseActivity {

    /**
     * Extra key and command values for the music-service broadcast; only stop and pause are sent
     * here.
     */
    public static final String CMDNAME = "command";
    public static final String CMDNEXT = "next";
    public static final String CMDPAUSE = "pause";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDSTOP = "stop";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    /**
     * Intent action for those command broadcasts.
     */
    public static final String SERVICECMD = "com.android.music.musicservicecommand";

    @BindView(R.id.test_choose_dialog_date_none)
    Button testChooseDialogDateNone;
    @BindView(R.id.test_choose_dialog_date_birth)
    Button testChooseDialogDateBirth;
    @BindView(R.id.test_choose_dialog_date_before)
    Button testChooseDialogDateBefore;
    @BindView(R.id.test_choose_dialog_date_after)
    Button testChooseDialogDateAfter;
    @BindView(R.id.test_choose_dialog_time)
    Button testChooseDialogTime;
    @BindView(R.id.test_choose_dialog_weight)
    Button testChooseDialogWeight;
    @BindView(R.id.test_choose_dialog_high)
    Button testChooseDialogHigh;
    @BindView(R.id.test_choose_dialog_type)
    Button testChooseDialogType;

    /**
     * Each picker is rebuilt on every click, and its field holds only the latest one.
     */
    private ChooseDateWheel dateWheel;
    private ChoosePlanDateTimeWheel planDateTimeWheel;
    private ChooseTimeWheel timeWheel;
    private ChooseWeightWheel weightWheel;
    private ChooseDateTimeWheel dateTimeWheel;
    private ChooseOneListWheel oneListWheel;



    //声明AudioManager  
    AudioManager mAudioManager;
    //声明一个组件  
    PlayMusicUtil playMusicUtil;

    /**
     * Starts this screen with an explicit Intent and no extras.
     */
    public static void goActivity(Context context) {
        Intent intent = new Intent(context, TestChooseDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_choose_dialog);
        ButterKnife.bind(this);
        //快速获得AudioManager  
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        playMusicUtil = new PlayMusicUtil(this);
        // EventBus needs at least one @Subscribe method on the class to register; event below
        // supplies it.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this no device events arrive, and nothing here registers again before onCreate
        // runs.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The photo-filter id has no bound field and only routes clicks here.
     */
    @OnClick({R.id.test_choose_dialog_date_none, R.id.test_choose_dialog_date_birth, R.id.test_choose_dialog_date_before, R.id.test_choose_dialog_date_after, R.id.test_choose_dialog_time, R.id.test_choose_dialog_weight, R.id.test_choose_dialog_high, R.id.test_choose_dialog_type,R.id.test_choose_photo_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_choose_dialog_date_none:
                // The broadcast is sent only while music is active, so a click with nothing
                // playing does nothing.
                if (mAudioManager.isMusicActive()){
                    Intent intentStop = new Intent(SERVICECMD);
                    intentStop.putExtra(CMDNAME, CMDSTOP);
                    sendBroadcast(intentStop);
                }
                break;
            case R.id.test_choose_dialog_date_birth:
                if (mAudioManager.isMusicActive()){
                    Intent intentPause = new Intent(SERVICECMD);
                    intentPause.putExtra(CMDNAME, CMDPAUSE);
                    sendBroadcast(intentPause);
                }
                break;
            case R.id.test_choose_dialog_date_before:
                // The chosen date string is shown in a centred toast.
                planDateTimeWheel = new ChoosePlanDateTimeWheel();
                planDateTimeWheel.setChooseDateListener(new ChoosePlanDateTimeWheel.ChooseDateListener() {
                    @Override
                    public void chooseDate(String date) {

                        RCToast.Center(mContext,"选择的日期是："+date);
                    }
                });
                planDateTimeWheel.show(getSupportFragmentManager());
                break;
            case R.id.test_choose_dialog_date_after:
                dateWheel = new ChooseDateWheel();
                dateWheel.setChooseType(3);
                dateWheel.setChooseDate("");
                dateWheel.setChooseDateListener(new ChooseDateWheel.ChooseDateListener() {
                    @Override
                    public void chooseDate(String date) {

                        RCToast.Center(mContext,"选择的日期是："+date);
                    }
                });
                dateWheel.show(getSupportFragmentManager());
                break;
            case R.id.test_choose_photo_filter:
                test(mContext);
                break;
            case R.id.test_choose_dialog_time:
                // Volume steps are delegated to PlayMusicUtil.
                playMusicUtil.downVolume();
                break;
            case R.id.test_choose_dialog_weight:
                playMusicUtil.upVolume();
                break;
            case R.id.test_choose_dialog_high:
                // 220 labels from "30" to "249": entry i holds i + 30, so the last is 219 + 30.
                String[] strings = new String[220];
                for (int i = 0; i < strings.length; i++) {
                    strings[i] = String.valueOf(i + 30);
                }
                oneListWheel = new ChooseOneListWheel();
                oneListWheel.setInfoList(strings, 140);
                // Shows the chosen value; the id argument is not used.
                oneListWheel.setChooseOneListListener(new ChooseOneListWheel.ChooseOneListListener() {
                    @Override
                    public void choose(String value, int id) {

                        RCToast.Center(mContext,"选择的身高是："+value);
                    }
                });
                oneListWheel.show(getSupportFragmentManager());
                break;
            case R.id.test_choose_dialog_type:

                dateTimeWheel = new ChooseDateTimeWheel();
                dateTimeWheel.setChooseType(3);
                dateTimeWheel.setChooseDateListener(new ChooseDateTimeWheel.ChooseDateListener() {
                    @Override
                    public void chooseDate(String result) {

                    }
                });
                dateTimeWheel.show(getSupportFragmentManager());
                break;
        }
    }






    @Subscribe
    public void event(RCITingDeviceEvent event) {
    }


    /**
     * Finds this process's name by matching our pid against the running process list, then logs
     * the name and its hashCode; with no match, the empty name is logged.
     */
    private void test(Context context){
        String currentProcessName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                currentProcessName = processInfo.processName;
                // Stops at the first process whose pid equals ours.
                break;
            }
        }

        RCLog.e(currentProcessName);
        RCLog.e(currentProcessName.hashCode()+"");
    }
}
