/*
 * Shows the user's habits in a vertical RecyclerView, or a no-data label when there are none, and
 * lets the adapter trigger check-ins and deletions. mList is filled from the device util's
 * getHabitList and shared by reference with HabitListAdapter, so every change is made to mList in
 * place and followed by notifyDataSetChanged. A check-in reloads the whole list after success,
 * while a deletion removes only the one entry. Both send mRcHandler message 1 before the request
 * and message 0 on success and on error alike.
 */
package com.galrarix.iting.app.timemanagement.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.CustomMyHabitActivity;
import com.galrarix.iting.app.timemanagement.ITMDeviceUtil;
import com.galrarix.iting.app.timemanagement.TMDeviceUtilImpl;
import com.galrarix.iting.app.timemanagement.adapter.HabitListAdapter;
import com.galrarix.iting.app.timemanagement.dto.TMHabitDTO;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.lib.base.network.IRCPostListener;

import java.util.ArrayList;
import java.util.List;

public class HabitListFragment extends BaseFragment {


	@BindView(R.id.fragment_habit_recycler)
	RecyclerView fragmentHabitRecycler;
	Unbinder unbinder;
	@BindView(R.id.fragment_habit_hava_data_ll)
	LinearLayout fragmentHabitHavaDataLl;
	@BindView(R.id.fragment_habit_nodata)
	TextView fragmentHabitNodata;
	/**
	 * This same instance is handed to the adapter, so it is never reassigned, only cleared and
	 * refilled.
	 */
	private List<TMHabitDTO> mList = new ArrayList<>();
	private HabitListAdapter habitListAdapter;
	private ITMDeviceUtil deviceUtil;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_habit_list, null);
		unbinder = ButterKnife.bind(this, inflate);
		deviceUtil = TMDeviceUtilImpl.getInstance(mActivity);
		initView();
		return inflate;
	}

	private void initView() {
		mList.clear();
		mList.addAll(deviceUtil.getHabitList());
		// Runs before the adapter exists, and touches only the two container views bound just
		// above.
		setNoData();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		fragmentHabitRecycler.setLayoutManager(linearLayoutManager);
		habitListAdapter = new HabitListAdapter(this, mList);
		fragmentHabitRecycler.setAdapter(habitListAdapter);
		habitListAdapter.setOnItemClickListener(new HabitListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The position indexes mList directly, so it relies on the adapter showing mList
				// in the same order.
				CustomMyHabitActivity.goActivity(mActivity, mList.get(position).getUserHabitId());
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * 习惯打卡
	 *
	 * @param pos
	 */
	public void signHabit(final int pos) {
		// Message 1 goes out before the request and message 0 in each callback, so every start is
		// matched by exactly one end.
		mRcHandler.sendMessage(1);
		deviceUtil.signHabit(mList.get(pos).getUserHabitId(), new IRCPostListener() {
			@Override
			public void getDataSuccess() {
				mRcHandler.sendMessage(0);
				// Reloads the whole list from the device util rather than editing one entry, so
				// the rows show whatever the device util now returns.
				refreshList();
			}

			@Override
			public void getDataError(int errCode, String errStr) {
				mRcHandler.sendMessage(0);
			}
		});
	}

	/**
	 * 删除习惯
	 *
	 * @param positon
	 */
	public void deleteData(final int positon) {
		mRcHandler.sendMessage(1);
		deviceUtil.deleteHabit(mList.get(positon).getUserHabitId(), new TMDeviceUtilImpl.TMDeviceDeleteCallBack() {
			@Override
			public void success() {
				mRcHandler.sendMessage(0);
				// Uses the position captured when the delete started; the list is shrunk in place
				// so the adapter sees the change.
				mList.remove(positon);
				habitListAdapter.notifyDataSetChanged();
				setNoData();
			}

			@Override
			public void error() {
				mRcHandler.sendMessage(0);

			}
		});

	}

	public void refreshList() {
		mList.clear();
		mList.addAll(deviceUtil.getHabitList());
		setNoData();
		habitListAdapter.notifyDataSetChanged();
	}

	/**
	 * 判断无数据的情况显示界面
	 */
	private void setNoData() {
		// Both views are null before binding and after unbind, so a refresh that arrives then
		// updates only mList and skips the visibility switch.
		if (fragmentHabitHavaDataLl == null || fragmentHabitNodata == null) {
			return;
		}
		if (mList.size() > 0) {
			fragmentHabitHavaDataLl.setVisibility(View.VISIBLE);
			fragmentHabitNodata.setVisibility(View.GONE);

		} else {
			fragmentHabitNodata.setVisibility(View.VISIBLE);
			fragmentHabitHavaDataLl.setVisibility(View.GONE);
		}
	}
}
