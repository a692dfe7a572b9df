/*
 * Lets the user create or edit one plan and save it through ITMDeviceUtil; the plan has a text,
 * one of four priority buttons, an execute time and a remind time. A plan_id extra switches to
 * edit mode, where onCreate loads the plan and fills the same fields the click handlers set. The
 * two pickers store start_time and remind_time as digit strings with "00" appended. showRemindTime
 * turns the distance between them into the remind label. savePlan checks the visible fields in a
 * fixed order and closes the screen only when saving succeeds.
 */
package com.galrarix.iting.app.timemanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.ChooseDateTimeWheel;
import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.util.JavaUtil;
import com.galrarix.lib.base.unit.RCDateUtil;

public class CustomizationPlanActivity extends BaseActivity {

    /**
     * Starts the screen for a new plan, but only when checkAddLength returns true; otherwise this
     * call starts nothing.
     */
    public static void goActivity(Context context) {
        if (TMDeviceUtilImpl.getInstance(context)
                .checkAddLength()) {
            context.startActivity(new Intent(context,
                    CustomizationPlanActivity.class));
        }

    }

    /**
     * Starts the screen in edit mode for the given plan id; unlike the other overload it does not
     * call checkAddLength.
     */
    public static void goActivity(Context context, int plan_id) {
        Intent intent = new Intent(context, CustomizationPlanActivity.class);
        intent.putExtra("plan_id", plan_id);
        context.startActivity(intent);
    }

    @BindView(R.id.activity_custom_plan_edit)
    EditText activityCustomPlanEdit;
    @BindView(R.id.activity_custom_plan_significance_urgency)
    TextView SignificanceUrgency;
    @BindView(R.id.activity_custom_plan_significance_unurgency)
    TextView SignificanceUnurgency;
    @BindView(R.id.activity_custom_plan_urgency_unsignificance)
    TextView UrgencyUnsignificance;
    @BindView(R.id.activity_custom_plan_unsignificance_unurgency)
    TextView UnsignificanceUnurgency;
    @BindView(R.id.activity_custom_plan_start_time)
    TextView activityCustomPlanStartTime;
    @BindView(R.id.activity_custom_plan_remind)
    TextView activityCustomPlanRemind;
    @BindView(R.id.activity_custom_plan_remind_add)
    LinearLayout activityCustomPlanRemindAdd;

    /**
     * Obtained in onCreate from TMDeviceUtilImpl.getInstance and used both to load a plan for
     * editing and to save.
     */
    private ITMDeviceUtil deviceUtil;
    /**
     * Stays null for a new plan until savePlan creates one; in edit mode it holds the loaded plan,
     * so saving updates that object.
     */
    private TMPlanDTO planDTO;
    /**
     * Becomes one of 1001 to 1004 when a priority button is clicked; 0 means nothing is chosen,
     * which savePlan rejects.
     */
    private int selectID = 0;
    /**
     * Empty until a start time is picked or loaded; the remind picker refuses to open while it is
     * empty, because the remind check and showRemindTime both parse it as a long.
     */
    private String start_time = "";
    /**
     * Kept in the same digit form as start_time, and cleared whenever a different start time is
     * picked.
     */
    private String remind_time = "";
    /**
     * Replaced by a new wheel on every picker click, and each listener dismisses whichever wheel
     * is stored here at that moment.
     */
    private ChooseDateTimeWheel chooseDateTimeWheel;//时间类
    /**
     * -1 means a new plan; any other value came from the plan_id extra and is also passed to
     * checkPlanTime.
     */
    private int mPlanId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_plan);
        ButterKnife.bind(this);
        deviceUtil = TMDeviceUtilImpl.getInstance(mContext);
        mRcHeadUtil.setTitle(getResources().getString(R.string.draw_up_plan));
        // The header's right button is the only path to savePlan.
        mRcHeadUtil.setRightButton(getResources().getString(R.string.finish), R.color.app_green, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePlan();
            }
        });
        // Any id of 0 or more counts as edit mode; the default of -1 for a missing extra keeps the
        // screen in create mode.
        mPlanId = getIntent().getIntExtra("plan_id", -1);
        if (mPlanId > -1) {
            //修改事件
            planDTO = deviceUtil.getPlanInfo(mPlanId);
            // selectID must be set before clickSignificance, which highlights the button that
            // matches it.
            selectID = planDTO.getTimeDegreeId();
            clickSignificance();
            activityCustomPlanEdit.setText(planDTO.getPlanContent());
            activityCustomPlanStartTime.setText(RCDateUtil.formatTime(planDTO.getExecuteTime(), "yyyy-MM-dd HH:mm"));
            // start_time is assigned before showRemindTime runs, because that method parses
            // start_time; reversing these lines would parse the empty string and throw
            // NumberFormatException.
            start_time = planDTO.getExecuteTime();
            remind_time = planDTO.getRemindTime();
            showRemindTime(planDTO.getRemindTime());
        }

    }


    @OnClick({R.id.activity_custom_plan_significance_urgency, R.id.activity_custom_plan_significance_unurgency, R.id.activity_custom_plan_urgency_unsignificance, R.id.activity_custom_plan_unsignificance_unurgency, R.id.activity_custom_plan_remind_add, R.id.activity_custom_plan_start_time_rl, R.id.activity_custom_plan_remind_rl})
    public void onViewClicked(View view) {
        // Each of the four priority buttons writes its own selectID and repaints; the two remind
        // views share one branch.
        switch (view.getId()) {
            case R.id.activity_custom_plan_significance_urgency:
                selectID = 1001;
                clickSignificance();
                break;
            case R.id.activity_custom_plan_significance_unurgency:
                selectID = 1002;
                clickSignificance();
                break;
            case R.id.activity_custom_plan_urgency_unsignificance:
                selectID = 1003;
                clickSignificance();
                break;
            case R.id.activity_custom_plan_unsignificance_unurgency:
                selectID = 1004;
                clickSignificance();
                break;
            case R.id.activity_custom_plan_remind_rl:
            case R.id.activity_custom_plan_remind_add:
                // Without a start time there is nothing to compare the remind against, so a toast
                // is shown instead of the picker.
                if (start_time.equals("")) {
                    ToastUtil.showToast(mContext, R.string.toast_plan_3);
                } else {
                    chooseDateTimeWheel = new ChooseDateTimeWheel();
                    // The wheel opens on the current remind_time, which is empty the first time.
                    chooseDateTimeWheel.setChooseDateTime(remind_time);
                    chooseDateTimeWheel
                            .setChooseType(3);
                    chooseDateTimeWheel.setChooseDateListener(new ChooseDateTimeWheel.ChooseDateListener() {
                        @Override
                        public void chooseDate(String date) {
                            // The pick with "00" appended is compared as a number with start_time.
                            // For example, a pick of "12" becomes 1200, and against a start_time
                            // of "1100" it gives 100 > 0. That pick is refused with a toast and
                            // the wheel stays open; equal values give 0 and pass.
                            if (Long.parseLong(date + "00") - Long.parseLong(start_time) > 0) {
                                ToastUtil.showToast(mContext, "提醒时间不能再执行时间之后");
                            } else {
                                // Only when checkPlanTime accepts the value is it stored, shown
                                // and the wheel closed; a false result leaves the wheel open and
                                // remind_time unchanged.
                                if (TMDeviceUtilImpl.checkPlanTime(mContext, date + "00", mPlanId)) {
                                    remind_time = date + "00";
                                    showRemindTime(remind_time);
                                    chooseDateTimeWheel.dismiss();
                                }
                            }

                        }
                    });
                    chooseDateTimeWheel
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.activity_custom_plan_start_time_rl:
                chooseDateTimeWheel = new ChooseDateTimeWheel();
                chooseDateTimeWheel
                        .setChooseDateTime(start_time);
                chooseDateTimeWheel
                        .setChooseType(3);
                chooseDateTimeWheel
                        .setChooseDateListener(new ChooseDateTimeWheel.ChooseDateListener() {
                            @Override
                            public void chooseDate(String date) {
                                // The label shows the formatted pick at once, but start_time still
                                // holds the old value for the comparison below.
                                activityCustomPlanStartTime.setText(RCDateUtil.formatTime(date + "00", "yyyy-MM-dd HH:mm"));
                                // A changed start time makes the old remind invalid, so
                                // remind_time and its label are cleared and the add row is shown
                                // again; picking the same value keeps the remind.
                                if (!(date + "00").equals(start_time)) {
                                    remind_time = "";
                                    activityCustomPlanRemind.setText(remind_time);
                                    activityCustomPlanRemindAdd.setVisibility(View.VISIBLE);
                                }
                                // Assigned only after the comparison above, which needs the old
                                // value.
                                start_time = date + "00";
                                chooseDateTimeWheel.dismiss();
                            }
                        });
                chooseDateTimeWheel
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Splits the distance between the remind and start_time into three parts and writes a label
     * from the parts each branch selects. Index 0 is shown with the day unit, index 1 with the
     * hour unit and index 2 with the minute unit. For example, {0, 2, 0} matches the fourth branch
     * and shows only hours, while {0, 0, 0} shows the remind_time_start string. If no branch
     * matches, for example when a part is negative, the label keeps its old text.
     */
    private void showRemindTime(String remind_time) {
        long[] times = JavaUtil.getDistanceTimes(Long.parseLong(remind_time), Long.parseLong(start_time));
        if (times[0] > 0 && times[2] > 0) {
            activityCustomPlanRemind.setText("开始前" + times[0] + "天" + times[1] + "小时" + times[2] + "分钟");
        } else if (times[0] > 0 && times[1] > 0 && times[2] <= 0) {
            activityCustomPlanRemind.setText("开始前" + times[0] + "天" + times[1] + "小时");
        } else if (times[0] <= 0 && times[1] > 0 && times[2] > 0) {
            activityCustomPlanRemind.setText("开始前" + times[1] + "小时" + times[2] + "分钟");
        } else if (times[0] <= 0 && times[1] > 0 && times[2] <= 0) {
            activityCustomPlanRemind.setText("开始前" + times[1] + "小时");
        } else if (times[0] <= 0 && times[1] <= 0 && times[2] > 0) {
            activityCustomPlanRemind.setText("开始前" + times[2] + "分钟");
        } else if (times[0] > 0 && times[1] <= 0 && times[2] <= 0) {
            activityCustomPlanRemind.setText("开始前" + times[0] + "天");
        } else if (times[0] == 0 && times[1] == 0 && times[2] == 0) {
            activityCustomPlanRemind.setText(getResources().getString(R.string.remind_time_start));
        }
        // The add row is hidden after every call, even when no branch set the text.
        activityCustomPlanRemindAdd.setVisibility(View.GONE);
    }

    /**
     * Resets all four priority buttons to the plain text colour and background, then paints only
     * the one matching selectID with white text and its own colour. Any other selectID, such as 0,
     * leaves all four plain.
     */
    private void clickSignificance() {
        SignificanceUrgency.setTextColor(getResources().getColor(R.color.app_text_color));
        SignificanceUnurgency.setTextColor(getResources().getColor(R.color.app_text_color));
        UrgencyUnsignificance.setTextColor(getResources().getColor(R.color.app_text_color));
        UnsignificanceUnurgency.setTextColor(getResources().getColor(R.color.app_text_color));
        SignificanceUrgency.setBackground(getResources().getDrawable(R.drawable.bg_custom_plan));
        SignificanceUnurgency.setBackground(getResources().getDrawable(R.drawable.bg_custom_plan));
        UrgencyUnsignificance.setBackground(getResources().getDrawable(R.drawable.bg_custom_plan));
        UnsignificanceUnurgency.setBackground(getResources().getDrawable(R.drawable.bg_custom_plan));
        switch (selectID) {
            case 1001:
                SignificanceUrgency.setTextColor(getResources().getColor(R.color.rc_white));
                SignificanceUrgency.setBackgroundColor(getResources().getColor(R.color.time_red));
                break;
            case 1002:
                SignificanceUnurgency.setTextColor(getResources().getColor(R.color.rc_white));
                SignificanceUnurgency.setBackgroundColor(getResources().getColor(R.color.time_yellow));
                break;
            case 1003:
                UrgencyUnsignificance.setTextColor(getResources().getColor(R.color.rc_white));
                UrgencyUnsignificance.setBackgroundColor(getResources().getColor(R.color.time_blue));
                break;
            case 1004:
                UnsignificanceUnurgency.setTextColor(getResources().getColor(R.color.rc_white));
                UnsignificanceUnurgency.setBackgroundColor(getResources().getColor(R.color.app_green));
                break;
        }
    }

    /**
     * The checks run in this order and stop at the first failure, each with its own toast: empty
     * text, no priority, empty start label, empty remind label. The last two read the labels, not
     * start_time and remind_time.
     */
    private void savePlan() {
        if (activityCustomPlanEdit.getText().toString().trim().equals("")) {
            ToastUtil.showToast(mContext, R.string.toast_plan_1);
            return;
        }
        if (selectID == 0) {
            ToastUtil.showToast(mContext, R.string.toast_plan_2);
            return;
        }
        if (activityCustomPlanStartTime.getText().toString().trim().equals("")) {
            ToastUtil.showToast(mContext, R.string.toast_plan_3);
            return;
        }
        if (activityCustomPlanRemind.getText().toString().trim().equals("")) {
            ToastUtil.showToast(mContext, R.string.toast_plan_4);
            return;
        }
        // For a new plan the DTO is created here; in edit mode the loaded one is reused, so any of
        // its fields not set below keep their loaded values.
        if (planDTO == null) {
            planDTO = new TMPlanDTO();
        }
        planDTO.setPlanContent(activityCustomPlanEdit.getText().toString().trim());
        planDTO.setTimeDegreeId(selectID);
        planDTO.setExecuteTime(start_time);
        planDTO.setRemindTime(remind_time);
        // Message 1 is sent before saving and message 0 comes from both callbacks, so every save
        // sends the pair whatever the outcome.
        mRcHandler.sendMessage(1);
        deviceUtil.savePlan(planDTO, new TMDeviceUtilImpl.TMDeviceSaveCallBack() {
            @Override
            public void success() {
                mRcHandler.sendMessage(0);
                // The screen closes only on success; on error it stays open with the entered data.
                finish();
            }

            @Override
            public void error() {
                mRcHandler.sendMessage(0);
            }
        });

    }

}
