/*
 * Hosts two fragments in one FrameLayout and swaps between them: an empty-state screen when there
 * are neither plans nor habits, and a plan/habit list otherwise. On every resume it asks the
 * device utility for the list, and the callback closes the loading dialog and then shows the right
 * fragment. A data-change listener on the same utility forwards plan changes to the list fragment.
 * The listener also falls back to the empty-state screen when a deletion leaves no plans and no
 * habits. The utility is registered in onCreate and released in onDestroy.
 */
package com.galrarix.iting.app.timemanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.habit.MyHabitMainExActivity;
import com.galrarix.iting.app.timemanagement.fragment.FirstTMFragment;
import com.galrarix.iting.app.timemanagement.fragment.MainHabitPlanFragment;
import com.galrarix.iting.app.timemanagement.listener.GetTMMainListListener;
import com.galrarix.iting.manger.BaseActivity;

/**
 * 调节
 */

public class TimeManagementMainActivity extends BaseActivity {
    @BindView(R.id.activity_time_management_main_fl)
    FrameLayout activityTimeManagementMainFl;
    private FragmentManager mFragmentManager;
    /**
     * Reassigned on each show call, because a committed transaction cannot be reused; only ever
     * used inside showFirst and showList.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Source of both the list query and the change events; it lives from onCreate to onDestroy.
     */
    private ITMDeviceUtil deviceUtil;
    /**
     * Cached fragment references stay null until the fragment is added or found by tag, so the
     * show methods can show or hide the fragment instead of adding it again.
     */
    private FirstTMFragment firstTMFragment;
    private MainHabitPlanFragment habitPlanFragment;

    /**
     * 跳转activity
     *
     * @param mContext
     */
    public static void goActivity(Context mContext) {
        // No new-task flag is set, so callers should pass an Activity context.
        mContext.startActivity(new Intent(mContext, TimeManagementMainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_management_main);
        ButterKnife.bind(this);
        // The right header button opens the habit screen on top of this one.
        mRcHeadUtil.setTitle("ITING节奏").setRightButton(getString(R.string.habit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHabitMainExActivity.gotoActivity(mContext);
            }
        });
        // The utility is obtained and registered here, and onDestroy releases it, so its lifetime
        // matches this activity's.
        deviceUtil = TMDeviceUtilImpl.getInstance(mContext);
        deviceUtil.onRegister();
        deviceUtil.setDataChangeListener(new ITMDeviceUtil.TMDataChangeListener() {
            @Override
            public void planListChange() {
                // Change events can arrive before the list fragment has ever been added, hence the
                // null check.
                if (habitPlanFragment != null)
                    habitPlanFragment.planListChange();
            }

            @Override
            public void habitChange() {

            }

            @Override
            public void deleteData(boolean isHavePlan, boolean isHaveHabit) {
                // Only when both plans and habits are gone does the screen fall back to the empty
                // state; the list is left as is otherwise.
                if (!isHavePlan && !isHaveHabit)
                    showFirst();
            }
        });

        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, lookup by tag picks up fragments that were already
        // added, which keeps showFirst and showList from adding duplicates. These tags must match
        // the ones used when adding.
        firstTMFragment = (FirstTMFragment) mFragmentManager.findFragmentByTag("first");
        habitPlanFragment = (MainHabitPlanFragment) mFragmentManager.findFragmentByTag("list");

    }

    private void getListData() {
        // 显示加载框
        mRcHandler.sendMessage(1);
        deviceUtil.getPlanAndHabitList(new GetTMMainListListener() {

            @Override
            public void getDataStar() {

            }

            @Override
            public void getDataOver(boolean ishaveplan, boolean ishavehabit) {
                // 关闭加载框
                mRcHandler.sendMessage(0);
                // For example, no plans and no habits shows the empty state, while one plan and
                // zero habits shows the list.
                if (!ishaveplan && !ishavehabit) {
                    showFirst();
                } else {
                    showList();
                }

            }
        });
    }

    private void showFirst() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 设置Fragment切换的动画
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);


        // The fragment is created and tagged "first" only once; later calls just show it again.
        if (firstTMFragment == null) {
            firstTMFragment = new FirstTMFragment();
            mFragmentTransaction.add(R.id.activity_time_management_main_fl, firstTMFragment, "first");
        } else {
            mFragmentTransaction.show(firstTMFragment);
        }
        // The list fragment is hidden rather than removed, so its state survives a later showList.
        if (habitPlanFragment != null) {
            mFragmentTransaction.hide(habitPlanFragment);
        }
        // 提交事务
        mFragmentTransaction.commit();
    }

    public void showList() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 设置Fragment切换的动画
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);


        if (habitPlanFragment == null) {
            habitPlanFragment = new MainHabitPlanFragment();
            mFragmentTransaction.add(R.id.activity_time_management_main_fl, habitPlanFragment, "list");
        } else {
            mFragmentTransaction.show(habitPlanFragment);
            // Only an existing list fragment is told to reload here; a freshly added one is not
            // refreshed by this call.
            habitPlanFragment.refreshGetALlList();
        }
        if (firstTMFragment != null) {
            mFragmentTransaction.hide(firstTMFragment);
        }
        // 提交事务
        mFragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means coming back from the habit screen picks the right
        // fragment for current data.
        getListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded in case onCreate never reached the utility assignment.
        if (deviceUtil != null)
            deviceUtil.onDestroy();
    }
}
