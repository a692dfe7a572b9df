/*
 * Lets the user turn a sleep-habit switch on or off, pick a fall-asleep time and a wake-up time,
 * write them to the bound device and return them to the caller. On create it asks the device for
 * its settings. The replies arrive as EventBus events: first the switch states, whose handler also
 * requests the sleep times and sets the switch, then the times, which fill the two labels. The
 * Done button either validates the times and sends the switch plus times, or sends the switch
 * alone. Success events finish the screen and hand the chosen times back in a RESULT_OK intent,
 * and events only reach this screen between onResume and onStop.
 */
package com.galrarix.iting.app.healthsport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.ChooseTimeWheel;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;
import com.galrarix.sdk.iting.device.envet.RCITingSwitchEvent;
import com.galrarix.sdk.iting.device.function.RCITingSwitchUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * <p>
 * Description：睡眠习惯页面
 */
public class HealthSleepHabitActivity extends BaseActivity {


    /**
     * Its checked state shows or hides the time rows and decides which Done path runs; it is set
     * both from the device's switch reply and by the user.
     */
    @BindView(R.id.activity_sleep_habit_switch)
    CheckBox activitySleepHabitSwitch;

    /**
     * Shows the time as "HH:mm" once chosen or loaded, or the placeholder "-- : --" when the
     * device reports no start time.
     */
    @BindView(R.id.activity_sleep_fall_asleep)
    TextView activitySleepFallAsleep;
    @BindView(R.id.activity_sleep_get_up)
    TextView activitySleepGetUp;
    @BindView(R.id.activity_sleep_fall_asleep_ll)
    LinearLayout activitySleepFallAsleepLl;
    @BindView(R.id.activity_sleep_get_up_ll)
    LinearLayout activitySleepGetUpLl;
    @BindView(R.id.activity_sleep_habit_time_ll)
    LinearLayout activitySleepHabitTimeLl;

    /**
     * Replaced on every row click, so it only refers to the dialog opened last.
     */
    private ChooseTimeWheel timeWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_sleep_habit);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle("睡眠习惯");
        initView();
        getSwtichData();

        mRcHeadUtil.setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the switch on, both labels must hold a real time; an empty text or the
                // placeholder shows a toast and nothing is sent.
                if (activitySleepHabitSwitch.isChecked()) {
                    if (activitySleepFallAsleep.getText().toString().trim().equals("") || activitySleepFallAsleep.getText().toString().trim().equals("-- : --")) {
                        ToastUtil.showToast(mContext, "请选择时间");
                        return;
                    }
                    if (activitySleepGetUp.getText().toString().trim().equals("") || activitySleepGetUp.getText().toString().trim().equals("-- : --")) {
                        ToastUtil.showToast(mContext, "请选择时间");
                        return;
                    }
                    postSwitchData(true, activitySleepFallAsleep.getText().toString().trim(), activitySleepGetUp.getText().toString().trim());
                } else {
                    // With the switch off the times are not checked, and empty strings are passed,
                    // which postSwitchData does not use in that case.
                    postSwitchData(false, "", "");
                }
            }
        });
    }

    /**
     * 初始化控件相关
     */
    private void initView() {
        activitySleepHabitSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener runs after the CheckBox has toggled itself, so isChecked
                // already gives the new value.
                if (activitySleepHabitSwitch.isChecked()) {
                    activitySleepHabitTimeLl.setVisibility(View.VISIBLE);
                } else {
                    activitySleepHabitTimeLl.setVisibility(View.GONE);
                }
            }
        });

        activitySleepFallAsleepLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeWheel = new ChooseTimeWheel();
                timeWheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
                    @Override
                    public void chooseTime(boolean isAm, int hours, int minutes) {
                        if (!isAm) {
                            activitySleepFallAsleep.setText((hours + 12) + ":" + (minutes >= 10 ? minutes : ("0" + minutes)));
                        } else {
                            activitySleepFallAsleep.setText((hours >= 10 ? hours : ("0" + hours)) + ":" + (minutes >= 10 ? minutes : ("0" + minutes)));
                        }
                    }
                });
                timeWheel.show(getSupportFragmentManager());
            }
        });

        activitySleepGetUpLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeWheel = new ChooseTimeWheel();
                timeWheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
                    @Override
                    public void chooseTime(boolean isAm, int hours, int minutes) {
                        // Same formatting as the fall-asleep picker, written to the wake-up label.
                        if (!isAm) {
                            activitySleepGetUp.setText((hours + 12) + ":" + (minutes >= 10 ? minutes : ("0" + minutes)));
                        } else {
                            activitySleepGetUp.setText((hours >= 10 ? hours : ("0" + hours)) + ":" + (minutes >= 10 ? minutes : ("0" + minutes)));
                        }
                    }
                });
                timeWheel.show(getSupportFragmentManager());
            }
        });


    }

    /**
     * 获取界面需要展示的开关信息
     */
    private void getSwtichData() {
        // Message 1 is sent before the request; the type 262 branch of event sends message 0, and
        // the type 265 handler sends none.
        this.mRcHandler.sendMessage(1);
        RCITingDeviceUtil.getInstance(mContext).getSettingFunction().getSetting();
    }

    /**
     * 提交开关信息，跟新界面
     *
     * @param isChecked
     */
    private void postSwitchData(boolean isChecked, String startTime, String endTime) {
        this.mRcHandler.sendMessage(1);
        // Setting 3 carries the switch state; with the switch on, the times follow with their
        // colons removed, so "07:03" goes out as "0703".
        RCITingDeviceUtil.getInstance(mContext).getSettingFunction().setSetting(3, isChecked);
        if (isChecked)
            RCITingDeviceUtil.getInstance(mContext).getSettingFunction().setSleepAutoTime(startTime.replace(":", ""), endTime.replace(":", ""));
    }

    @Subscribe
    public void event(final RCITingDeviceEvent event) {
        // Expects startTime and endTime as four-digit "HHmm" strings and splits them into "HH:mm",
        // so "2230" shows as "22:30". An empty or missing value, for which optString returns "",
        // shows the placeholder.
        if (event.type == 262 && event.success) {
            JSONObject jsonObject = (JSONObject) event.object;
            if (jsonObject.optString("startTime").equals(""))
                activitySleepFallAsleep.setText("-- : --");
            else {
                String time = jsonObject.optString("startTime");
                activitySleepFallAsleep.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
            }
            if (jsonObject.optString("endTime").equals(""))
                activitySleepGetUp.setText("-- : --");
            else {
                String time = jsonObject.optString("endTime");
                activitySleepGetUp.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
            }
            mRcHandler.sendMessage(0);
        }

        // Finishes the screen and returns the current label texts as fallTime and wakeTime.
        if (event.type == 263 && event.success) {
            mRcHandler.sendMessage(0);
            Intent intent = new Intent();
            intent.putExtra("fallTime", activitySleepFallAsleep.getText().toString().trim());
            intent.putExtra("wakeTime", activitySleepGetUp.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finishActivity();
        }
    }

    @Subscribe
    public void switchEven(RCITingSwitchEvent event) {

        if (event.type == 265) {
            //返回所有开关信息
            if (event.success) {
                // Asks for the sleep times as soon as the switch states arrive, whether the switch
                // is on or off.
                RCITingDeviceUtil.getInstance(mContext).getSettingFunction().getSleepAutoTime();
                JSONObject jsonObject1 = (JSONObject) event.object;
                if (RCITingSwitchUtil.getStatus(jsonObject1, RCITingSwitchUtil.sleepSwitch)) {
                    activitySleepHabitTimeLl.setVisibility(View.VISIBLE);
                    activitySleepHabitSwitch.setChecked(true);
                } else {
                    activitySleepHabitTimeLl.setVisibility(View.GONE);
                    activitySleepHabitSwitch.setChecked(false);
                }
            }

        } else if (event.type == 3 && event.success) {
            //开关提交成功
            if (!activitySleepHabitSwitch.isChecked()) {
                mRcHandler.sendMessage(0);
                Intent intent = new Intent();
                intent.putExtra("fallTime", "");
                intent.putExtra("wakeTime", "");
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume can run again after onPause without an onStop in between, and
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Replies that arrive while the screen is stopped are no longer delivered here.
        EventBus.getDefault().unregister(this);
    }

}
