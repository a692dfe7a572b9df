/*
 * Shows a list of plans from a device utility in a RecyclerView and switches between the list
 * container and an empty-state text as the list fills or empties. onCreateView binds the views,
 * obtains the device utility and calls initView. initView loads the plans and attaches the
 * adapter, an ItemTouchHelper built on RecycleItemTouchHelper, and an item click that opens
 * CustomizationPlanActivity for the tapped plan's id. successData, delectData and StickData each
 * send a handler message, ask the device utility to act on one plan and, on success, change mList
 * and notify the adapter; refreshList reloads everything.
 */
package com.galrarix.iting.app.timemanagement.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.CustomizationPlanActivity;
import com.galrarix.iting.app.timemanagement.ITMDeviceUtil;
import com.galrarix.iting.app.timemanagement.TMDeviceUtilImpl;
import com.galrarix.iting.app.timemanagement.adapter.PlanListAdapter;
import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;
import com.galrarix.iting.app.timemanagement.view.RecycleItemTouchHelper;
import com.galrarix.lib.base.manage.RCBaseFragment;
import com.galrarix.lib.base.network.IRCPostListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanListFragment extends RCBaseFragment {


    @BindView(R.id.fragment_plan_recycler)
    RecyclerView fragmentPlanRecycler;

    @BindView(R.id.fragment_plan_hava_data_ll)
    LinearLayout fragmentPlanHavaDataLl;
    @BindView(R.id.fragment_plan_nodata)
    TextView fragmentPlanNodata;

    private PlanListAdapter planListAdapter;
    /**
     * Passed to the adapter at creation and later cleared and refilled in place rather than
     * reassigned, so the reference handed to the adapter is never replaced.
     */
    private List<TMPlanDTO> mList = new ArrayList<>();
    private ITMDeviceUtil deviceUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root is not given layout parameters from
        // the container.
        View view = inflater.inflate(R.layout.fragment_plan_list, null);
        unbinder = ButterKnife.bind(this, view);
        // Must be set before initView, which reads the plan list from it.
        deviceUtil = TMDeviceUtilImpl.getInstance(mActivity);
        initView(view);
        return view;
    }

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    private void initView(View view) {
        fragmentPlanRecycler = (RecyclerView) view.findViewById(R.id.fragment_plan_recycler);
        mList.clear();
        // getPlanList is read synchronously here; an empty result makes setNoData show the no-data
        // text.
        mList.addAll(deviceUtil.getPlanList());
        setNoData();
        planListAdapter = new PlanListAdapter(this, mList);
        fragmentPlanRecycler.setAdapter(planListAdapter);
        fragmentPlanRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        RecycleItemTouchHelper recycleItemTouchHelper = new RecycleItemTouchHelper(planListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(recycleItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(fragmentPlanRecycler);
        planListAdapter.setOnItemClickListener(new PlanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // i is an adapter position used directly as an index into mList, so the list and
                // the adapter must stay in step.
                CustomizationPlanActivity.goActivity(mActivity, mList.get(i).getPlanId());
            }
        });
    }

    /**
     * Ends one plan through the device utility. The message sent with 1 here is paired with a
     * message sent with 0 in both callbacks, and positon is captured at call time and used again
     * when the callback arrives.
     */
    public void successData(final int positon) {
        mRcHandler.sendMessage(1);
        deviceUtil.overPlan(mList.get(positon).getPlanId(), new TMDeviceUtilImpl.TMDeviceDeleteCallBack() {
            @Override
            public void success() {
                mRcHandler.sendMessage(0);
                mList.remove(positon);
                planListAdapter.notifyItemRemoved(positon);
                // Rebinds the rows that moved up: with 5 plans and positon 1 removed, size becomes
                // 4, so 4 - 1 = 3 rows starting at position 1 are refreshed.
                planListAdapter.notifyItemRangeChanged(positon, mList.size() - positon);
                setNoData();
            }

            @Override
            public void error() {
                mRcHandler.sendMessage(0);
            }
        });

    }

    public void delectData(final int positon) {
        mRcHandler.sendMessage(1);
        deviceUtil.deletePlan(mList.get(positon).getPlanId(), new TMDeviceUtilImpl.TMDeviceDeleteCallBack() {
            @Override
            public void success() {
                mRcHandler.sendMessage(0);
                mList.remove(positon);
                planListAdapter.notifyItemRemoved(positon);
                // Follows the removal with a full refresh, so every remaining row is rebound.
                planListAdapter.notifyDataSetChanged();
                setNoData();
            }

            @Override
            public void error() {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Once the device accepts, exchanges the plan at positon with the first one: for [A, B, C] and
     * positon 2 the list becomes [C, B, A], so B keeps its place, and positon 0 changes nothing.
     */
    public void StickData(final int positon) {
        mRcHandler.sendMessage(1);
        deviceUtil.topPlan(mList.get(positon).getPlanId(), new IRCPostListener() {
            @Override
            public void getDataSuccess() {
                mRcHandler.sendMessage(0);
                Collections.swap(mList, positon, 0);
                planListAdapter.notifyDataSetChanged();
            }

            @Override
            public void getDataError(int status, String msg) {
                // On failure only the paired message 0 is sent and the list stays as it was.
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Reloads the full plan list and rebinds all rows; it uses planListAdapter, so initView must
     * already have run.
     */
    public void refreshList() {
        mList.clear();
        mList.addAll(deviceUtil.getPlanList());
        setNoData();
        planListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @BindView fields. setNoData does nothing until onCreateView binds them
        // again.
        unbinder.unbind();
    }

    public void setNoData() {
        // Guards the calls from initView, refreshList and the device callbacks, any of which may
        // arrive while the views are unbound.
        if (fragmentPlanNodata == null || fragmentPlanHavaDataLl == null) {
            return;
        }
        // Any non-empty list shows the list container; zero plans show only the no-data text.
        if (mList.size() > 0) {
            fragmentPlanHavaDataLl.setVisibility(View.VISIBLE);
            fragmentPlanNodata.setVisibility(View.GONE);
        } else {
            fragmentPlanNodata.setVisibility(View.VISIBLE);
            fragmentPlanHavaDataLl.setVisibility(View.GONE);
        }
    }
}
