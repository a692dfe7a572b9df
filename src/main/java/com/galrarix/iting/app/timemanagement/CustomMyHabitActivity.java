/*
 * Screen for creating a custom habit or editing an existing one: the user enters a name, picks
 * weekdays and remind times, and the header's save button validates them and stores them through
 * ITMDeviceUtil. The optional userHabitId extra selects edit mode, in which initView() loads the
 * stored habit into the name field, the time list and the weekday adapter. Whenever the weekday
 * choice is checked or saved, it is turned into text of 0s and 1s and parsed as a base-2 integer.
 * On a successful save the activity returns RESULT_OK and finishes.
 */
package com.galrarix.iting.app.timemanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.adapter.CustomMyHabitTimeAdapter;
import com.galrarix.iting.app.timemanagement.adapter.CustomMyHabitWeekDayAdapter;
import com.galrarix.iting.app.timemanagement.dto.TMHabitDTO;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.view.AutoLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CustomMyHabitActivity extends BaseActivity {

    @BindView(R.id.activity_custom_my_habit_edit)
    EditText activityCustomMyHabitEdit;
    @BindView(R.id.activity_custom_my_habit_week_list)
    RecyclerView activityCustomMyHabitWeekList;
    @BindView(R.id.activity_custim_my_habit_remind_time)
    RecyclerView activityCustimMyHabitRemindTime;

    private ITMDeviceUtil deviceUtil;

    /**
     * Remind times as strings; this same list object is handed to the time adapter, scanned by
     * checkTime() and passed to save.
     */
    private List<String> timeList = new ArrayList<>();

    private CustomMyHabitTimeAdapter timeAdapter;

    private CustomMyHabitWeekDayAdapter weekDayAdapter;

    /**
     * -1 means a new habit; only an id above 0 makes initView() load a stored one, so 0 is also
     * treated as new.
     */
    private int habitID = -1;

    /**
     * Null for a new habit until saveHabit() creates one; in edit mode it holds the loaded habit,
     * so saving fills in that object instead of a fresh one.
     */
    private TMHabitDTO habitDTO;

    public static void goActivity(Context context) {
        // Creation stops here when checkAddLength() returns false; the edit overload below has no
        // such check.
        if (!TMDeviceUtilImpl.getInstance(context).checkAddLength()) {
            return;
        }
        Intent intent = new Intent(context, CustomMyHabitActivity.class);
        context.startActivity(intent);
    }

    public static void goActivity(Context context, int habitId) {
        Intent intent = new Intent(context, CustomMyHabitActivity.class);
        intent.putExtra("userHabitId", habitId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_my_habit);
        ButterKnife.bind(this);
        deviceUtil = TMDeviceUtilImpl.getInstance(mContext);
        mRcHeadUtil.setTitle(getResources().getString(R.string.custom_habits));
        // Read only when present, so habitID keeps -1 for a new habit.
        if (getIntent().hasExtra("userHabitId")) {
            habitID = getIntent().getIntExtra("userHabitId", -1);
        }
        mRcHeadUtil.setRightButton(getResources().getString(R.string.rc_save), R.color.app_green, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveHabit();
            }
        });

        initView();

    }

    private void initView() {
        AutoLinearLayoutManager timeLayout = new AutoLinearLayoutManager(mContext, 5);
        timeLayout.setOrientation(LinearLayoutManager.VERTICAL);
        activityCustimMyHabitRemindTime.setLayoutManager(timeLayout);
        timeAdapter = new CustomMyHabitTimeAdapter(this, timeList);
        activityCustimMyHabitRemindTime.setAdapter(timeAdapter);

        AutoLinearLayoutManager weekLayout = new AutoLinearLayoutManager(mContext, 5);
        weekLayout.setOrientation(LinearLayoutManager.VERTICAL);
        activityCustomMyHabitWeekList.setLayoutManager(weekLayout);
        weekDayAdapter = new CustomMyHabitWeekDayAdapter(mContext);
        activityCustomMyHabitWeekList.setAdapter(weekDayAdapter);

        if (habitID > 0) {
            habitDTO = deviceUtil.getHabitInfo(habitID);
            activityCustomMyHabitEdit.setText(habitDTO.getHabitName());
            timeList.addAll(habitDTO.getRemindTime());
            weekDayAdapter.setChooseList(habitDTO.getWeek());
            // A habit with a defaultHabitId above 0 keeps its name: the field is disabled so only
            // its days and times can change.
            if (habitDTO.getDefaultHabitId() > 0) {
                activityCustomMyHabitEdit.setEnabled(false);
            }
        }
    }

    /**
     * Rejects a time another habit uses (checkHabitTime() shows toast_plan_8) or one the list
     * already holds, compared as an exact string, with toast_plan_8. The duplicate scan only runs
     * when checkHabitTime() accepts the time.
     */
    public boolean checkTime(String time) {
        // The weekday choice is turned into text and parsed in base 2, so a selection that reads
        // "0000101" becomes 5; that mask and habitID go to checkHabitTime together.
        if (TMDeviceUtilImpl.checkHabitTime(mContext, time, Integer.parseInt(String.valueOf(weekDayAdapter.getChooseList()), 2), habitID)) {
            for (int i = 0; i < timeList.size(); i++) {
                if (timeList.get(i).equals(time)) {
                    ToastUtil.showToast(mContext, R.string.toast_plan_8);
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 保存习惯
     */
    private void saveHabit() {
        // Checks run in order and stop at the first failure: blank name, no weekday chosen, no
        // remind time, then checkHabitTime over the whole time list.
        if (activityCustomMyHabitEdit.getText().toString().trim().equals("")) {
            ToastUtil.showToast(mContext, R.string.toast_habit_1);
            return;
        }
        // A selection whose text holds no '1' anywhere means no day is chosen.
        if (!String.valueOf(weekDayAdapter.getChooseList()).contains("1")) {
            ToastUtil.showToast(mContext, R.string.toast_habit_2);
            return;
        }
        if (timeList.size() <= 0) {
            ToastUtil.showToast(mContext, R.string.toast_habit_3);
            return;
        }
        if (!TMDeviceUtilImpl.checkHabitTime(mContext, timeList, Integer.parseInt(String.valueOf(weekDayAdapter.getChooseList()), 2), habitID))
            return;

        // sendMessage(1) here is matched by sendMessage(0) in both callbacks, so the handler is
        // reset whether the save succeeds or fails.
        mRcHandler.sendMessage(1);
        if (habitDTO == null)
            habitDTO = new TMHabitDTO();
        habitDTO.setHabitName(activityCustomMyHabitEdit.getText().toString().trim());
        habitDTO.setChooseInfo(timeList, Integer.parseInt(String.valueOf(weekDayAdapter.getChooseList()), 2));
        deviceUtil.saveHabit(habitDTO, new TMDeviceUtilImpl.TMDeviceSaveCallBack() {

            @Override
            public void success() {
                mRcHandler.sendMessage(0);
                ToastUtil.showToast(mContext, "保存成功");
                Intent intent = new Intent();
                // RESULT_OK lets a caller that started this screen for a result react;
                // CustomizationHabitActivity finishes itself on it.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void error() {
                mRcHandler.sendMessage(0);
            }

        });
    }

}
