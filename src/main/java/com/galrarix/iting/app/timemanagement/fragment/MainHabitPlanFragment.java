/*
 * Hosts a two-page pager holding a plan list and a habit list, with a header that summarises plans
 * from the device util. onCreateView binds the views, fetches the device util singleton, fills the
 * header via showPlanTop and then builds the pager, so itmDeviceUtil must be set before
 * showPlanTop runs. Tab clicks move the pager and swap the text colours, underlines and bottom
 * button label, and the bottom button reads the current page to choose between plan and habit
 * creation. Outside callers use refreshGetALlList to reload both child lists and the header, or
 * planListChange to redraw only the header.
 */
package com.galrarix.iting.app.timemanagement.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.CustomizationHabitActivity;
import com.galrarix.iting.app.timemanagement.CustomizationPlanActivity;
import com.galrarix.iting.app.timemanagement.ITMDeviceUtil;
import com.galrarix.iting.app.timemanagement.PerceptionTimeActivity;
import com.galrarix.iting.app.timemanagement.TMDeviceUtilImpl;
import com.galrarix.iting.app.timemanagement.adapter.ViewPagetFragmentAdapter;
import com.galrarix.iting.app.timemanagement.view.NoScrollViewPager;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.lib.base.unit.RCDateUtil;

import java.util.ArrayList;
import java.util.Map;

public class MainHabitPlanFragment extends BaseFragment {


	@BindView(R.id.fragment_management_significance_urgency)
	TextView fragmentManagementSignificanceUrgency;
	@BindView(R.id.fragment_management_significance_unurgency)
	TextView fragmentManagementSignificanceUnurgency;
	@BindView(R.id.fragment_management_urgency_unsignificance)
	TextView fragmentManagementUrgencyUnsignificance;
	@BindView(R.id.fragment_management_unsignificance_unurgency)
	TextView fragmentManagementUnsignificanceUnurgency;
	@BindView(R.id.fragment_management_plan_view)
	View fragmentManagementPlanView;
	@BindView(R.id.fragment_management_habit_view)
	View fragmentManagementHabitView;
	@BindView(R.id.fragment_management_viewpager)
	NoScrollViewPager fragmentManagementViewpager;
	@BindView(R.id.activity_time_management_first_plan_text)
	TextView activityTimeManagementFirstPlanText;
	@BindView(R.id.fragment_time_management_first_plan_time)
	TextView fragmentTimeManagementFirstPlanTime;
	@BindView(R.id.fragment_time_management_rl)
	RelativeLayout fragmentTimeManagementRl;
	@BindView(R.id.fragment_time_management_nodata)
	TextView fragmentTimeManagementNodata;
	@BindView(R.id.fragment_time_management_view)
	View fragmentTimeManagementView;
	@BindView(R.id.fragment_plan_top_ll)
	LinearLayout fragmentPlanTopLl;
	@BindView(R.id.fragment_habit_top_iv)
	ImageView fragmentHabitTopIv;
	@BindView(R.id.fragment_management_bottom_add)
	TextView fragmentManagementBottomAdd;
	@BindView(R.id.fragment_management_salute_time)
	RelativeLayout fragmentManagementSaluteTime;
	@BindView(R.id.fragment_management_plan_text)
	TextView fragmentManagementPlanText;
	@BindView(R.id.fragment_management_habit_text)
	TextView fragmentManagementHabitText;
	Unbinder unbinder;

	/**
	 * These page indexes match the order the children are added to mFragments in initViewPager:
	 * plan first at 0, habit second at 1.
	 */
	private int Page_Plan = 0;

	private int Page_Habit = 1;

	private ArrayList<Fragment> mFragments = new ArrayList<>();

	private ViewPagetFragmentAdapter fragmentAdapter;

	private HabitListFragment habitListFragment;

	private PlanListFragment planListFragment;

	private ITMDeviceUtil itmDeviceUtil;

	/**
	 * Totals keyed by the numbers 1001 to 1004, each of which showPlanTop maps to one of the four
	 * counter TextViews.
	 */
	private Map<Integer, Integer> integerMap;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_habit_plan_main, null);
		unbinder = ButterKnife.bind(this, inflate);
		itmDeviceUtil = TMDeviceUtilImpl.getInstance(mActivity);
		initView();
		initViewPager();
		return inflate;
	}

	private void initView() {
		showPlanTop();

		fragmentManagementBottomAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page_Plan opens plan creation; any other page, here only the habit page, opens
				// habit creation.
				if (fragmentManagementViewpager.getCurrentItem() == Page_Plan) {
					CustomizationPlanActivity.goActivity(mActivity);
				} else {
					CustomizationHabitActivity.goActivity(mActivity);
				}
			}
		});
	}

	/**
	 * 初始化viewPager
	 */
	private void initViewPager() {
		// The children are created once and kept, so a recreated view reuses the same fragment
		// instances that refreshGetALlList calls into.
		if (habitListFragment == null) {
			habitListFragment = new HabitListFragment();
		}
		if (planListFragment == null) {
			planListFragment = new PlanListFragment();
		}
		// Cleared before adding so that rebuilding the pager never holds duplicates; the add order
		// fixes the page indexes.
		mFragments.clear();
		mFragments.add(planListFragment);
		mFragments.add(habitListFragment);
		// The children are managed by the activity's fragment manager, not by this fragment's
		// child manager.
		fragmentAdapter = new ViewPagetFragmentAdapter(mActivity.getSupportFragmentManager(), mFragments);
		fragmentManagementViewpager.setAdapter(fragmentAdapter);

		fragmentManagementViewpager.setCurrentItem(Page_Plan);
	}

	/**
	 * The two tab cases set the pager page and restyle both tabs so that after a click exactly one
	 * is green with a visible underline, and the bottom button text follows the selected tab; the
	 * third id opens PerceptionTimeActivity.
	 */
	@OnClick({R.id.fragment_management_habit_rl, R.id.fragment_management_plan_rl, R.id.fragment_management_salute_time})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fragment_management_plan_rl:
				fragmentManagementViewpager.setCurrentItem(Page_Plan);
				fragmentManagementPlanText.setTextColor(mActivity.getResources().getColor(R.color.app_green));
				fragmentManagementPlanView.setVisibility(View.VISIBLE);
				fragmentManagementHabitText.setTextColor(mActivity.getResources().getColor(R.color.app_text_color));
				fragmentManagementHabitView.setVisibility(View.INVISIBLE);
				fragmentManagementBottomAdd.setText(mActivity.getResources().getString(R.string.draw_up_new_plan));
				break;
			case R.id.fragment_management_habit_rl:
				fragmentManagementViewpager.setCurrentItem(Page_Habit);
				fragmentManagementPlanText.setTextColor(mActivity.getResources().getColor(R.color.app_text_color));
				fragmentManagementPlanView.setVisibility(View.INVISIBLE);
				fragmentManagementHabitText.setTextColor(mActivity.getResources().getColor(R.color.app_green));
				fragmentManagementHabitView.setVisibility(View.VISIBLE);
				fragmentManagementBottomAdd.setText(mActivity.getResources().getString(R.string.custom_add_habits));
				break;
			case R.id.fragment_management_salute_time:
				PerceptionTimeActivity.goActivity(mActivity);
				break;
		}
	}

	/**
	 * 计划的头部展示
	 */
	private void showPlanTop() {
		integerMap = itmDeviceUtil.getPlanTotal();
		// Only keys present in the map update their counter, so a non-empty map that lacks a key
		// leaves that counter at its previous text, while an empty map resets all four to 0.
		if (integerMap.size() > 0) {
			for (Map.Entry<Integer, Integer> stringIntegerEntry : integerMap.entrySet()) {
				// For example, an entry mapping 1002 to 3 sets the second counter to "3"; keys
				// other than the four listed are ignored.
				switch (stringIntegerEntry.getKey()) {
					case 1001:
						fragmentManagementSignificanceUrgency.setText(stringIntegerEntry.getValue() + "");
						break;
					case 1002:
						fragmentManagementSignificanceUnurgency.setText(stringIntegerEntry.getValue() + "");
						break;
					case 1003:
						fragmentManagementUrgencyUnsignificance.setText(stringIntegerEntry.getValue() + "");
						break;
					case 1004:
						fragmentManagementUnsignificanceUnurgency.setText(stringIntegerEntry.getValue() + "");
						break;
				}
			}
		} else {
			fragmentManagementSignificanceUrgency.setText("0");
			fragmentManagementSignificanceUnurgency.setText("0");
			fragmentManagementUrgencyUnsignificance.setText("0");
			fragmentManagementUnsignificanceUnurgency.setText("0");
		}

		// With at least one plan the header shows the first plan's content and time; with none it
		// hides the plan block and shows the image instead.
		if (itmDeviceUtil.getPlanList().size() > 0) {
			fragmentPlanTopLl.setVisibility(View.VISIBLE);
			fragmentHabitTopIv.setVisibility(View.GONE);
			activityTimeManagementFirstPlanText.setText(itmDeviceUtil.getPlanList().get(0).getPlanContent());
			fragmentTimeManagementFirstPlanTime.setText(itmDeviceUtil.getPlanList().get(0).getExecuteTimeStr());
			// The first plan's time box is shown only when its timeDegreeId is not 1004 and its
			// execute time is now or later. Both sides are parsed as longs, and the current time
			// is formatted as yyyyMMddHHmmss, so the numeric comparison orders times correctly
			// only when getExecuteTime uses the same fixed-width digit form.
			if (itmDeviceUtil.getPlanList().get(0).getTimeDegreeId() != 1004 &&
					Long.parseLong(itmDeviceUtil.getPlanList().get(0).getExecuteTime()) >= Long.parseLong(RCDateUtil.getFormatNow("yyyyMMddHHmmss"))) {
				fragmentTimeManagementRl.setVisibility(View.VISIBLE);
				fragmentTimeManagementNodata.setVisibility(View.GONE);
			} else {
				fragmentTimeManagementRl.setVisibility(View.GONE);
				fragmentTimeManagementNodata.setVisibility(View.VISIBLE);
			}
		} else {
			fragmentPlanTopLl.setVisibility(View.GONE);
			fragmentHabitTopIv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views; the child fragments and the adapter field are kept.
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 刷新数据
	 */
	public void refreshGetALlList() {
		// The null checks cover a call made before initViewPager has created the children.
		if (habitListFragment != null) {
			habitListFragment.refreshList();
		}
		if (planListFragment != null) {
			planListFragment.refreshList();
		}
		// The header is redrawn after the children, reading the totals and the plan list from the
		// device util again.
		showPlanTop();
	}

	/**
	 * 计划 刷新后的界面变化
	 */
	public void planListChange() {
		// Redraws only the header, for when plans changed but the lists need no reload.
		showPlanTop();
	}
}
