/*
 * Shows the system's default habits in a grid; tapping one saves it through ITMDeviceUtil and, on
 * success, marks it as no longer addable. The custom text opens CustomMyHabitActivity for a
 * result, and when that screen returns RESULT_OK this one finishes too. The header button leads to
 * MyHabitMainActivity. Loading and saving wrap their asynchronous calls in sendMessage(1) and
 * sendMessage(0) on mRcHandler.
 */
package com.galrarix.iting.app.timemanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.habit.MyHabitMainActivity;
import com.galrarix.iting.app.timemanagement.adapter.CustomizationHabitAdapter;
import com.galrarix.iting.app.timemanagement.dto.TMDefaultHabitDTO;
import com.galrarix.iting.app.timemanagement.request.listener.GetDefaultHabitListListener;
import com.galrarix.iting.manger.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomizationHabitActivity extends BaseActivity {

    @BindView(R.id.activity_customization_habit_fridview)
    GridView activityCustomizationHabitFridview;
    @BindView(R.id.activity_customization_habit_custom)
    TextView activityCustomizationHabitCustom;

    private ITMDeviceUtil deviceUtil;

    private CustomizationHabitAdapter habitAdapter;

    /**
     * Filled from the loaded list; grid clicks index into it by position.
     */
    private List<TMDefaultHabitDTO> mList = new ArrayList<>();

    /**
     * Passed as the request code when CustomMyHabitActivity is started and matched in
     * onActivityResult().
     */
    public static final int RESULT_HABIT = 10012;

    public static void goActivity(Context context) {
        Intent intent = new Intent(context, CustomizationHabitActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization_habit);
        ButterKnife.bind(this);
        deviceUtil = TMDeviceUtilImpl.getInstance(mContext);
        mRcHeadUtil.setTitle(getResources().getString(R.string.custom_habits)).setRightButton(getString(R.string.habit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHabitMainActivity.gotoActivity(mContext);
            }
        });

        getDefaultHabit();

        activityCustomizationHabitCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomMyHabitActivity.class);
                startActivityForResult(intent, RESULT_HABIT);
            }
        });
        activityCustomizationHabitFridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                saveDefaultHabit(i);
            }
        });
    }

    private void getDefaultHabit() {
        mRcHandler.sendMessage(1);
        deviceUtil.getSystemHabit(new GetDefaultHabitListListener() {
            @Override
            public void getDataSuccess(List<TMDefaultHabitDTO> mList1) {
                mRcHandler.sendMessage(0);
                // addAll copies references in the same order, so a grid position indexes mList
                // correctly and setCanAdd() on an mList item changes the object the adapter, built
                // on mList1, displays.
                mList.addAll(mList1);
                habitAdapter = new CustomizationHabitAdapter(mContext, mList1);
                activityCustomizationHabitFridview.setAdapter(habitAdapter);
            }

            @Override
            public void getDataError(int errorCode, String message) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * position comes straight from the grid click and indexes mList.
     */
    private void saveDefaultHabit(final int position) {
        mRcHandler.sendMessage(1);
        deviceUtil.saveSystemHabit(mList.get(position), new TMDeviceUtilImpl.TMDeviceSaveCallBack() {
            @Override
            public void success() {
                // The item is marked only on success; notifyDataSetInvalidated() makes the grid
                // redraw from the changed items.
                mList.get(position).setCanAdd(false);
                habitAdapter.notifyDataSetInvalidated();
                mRcHandler.sendMessage(0);
            }

            @Override
            public void error() {
                mRcHandler.sendMessage(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the custom screen, leaves this
        // screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RESULT_HABIT:
                finish();
                break;
            default:
        }
    }
}
