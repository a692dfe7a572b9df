/*
 * Landing screen with three text entries, each of which opens a different activity through its
 * static goActivity helper, using the host activity held by the base fragment. Views are bound
 * with ButterKnife when the view is created and unbound when it is destroyed, so the click
 * listeners live only as long as the view.
 */
package com.galrarix.iting.app.timemanagement.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.CustomizationHabitActivity;
import com.galrarix.iting.app.timemanagement.CustomizationPlanActivity;
import com.galrarix.iting.app.timemanagement.PerceptionTimeActivity;
import com.galrarix.lib.base.manage.RCBaseFragment;

public class FirstTMFragment extends RCBaseFragment {
	@BindView(R.id.fragment_time_know_time)
	TextView fragmentTimeKnowTime;
	@BindView(R.id.fragment_time_draw_up_plan)
	TextView fragmentTimeDrawUpPlan;
	@BindView(R.id.fragment_time_develop_habits)
	TextView fragmentTimeDevelopHabits;
	Unbinder unbinder;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_first_time_management, null);
		// The returned Unbinder is kept so onDestroyView can clear the bound fields, and binding
		// must happen here first because the click listeners below are set on these fields.
		unbinder = ButterKnife.bind(this, inflate);
		fragmentTimeDrawUpPlan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomizationPlanActivity.goActivity(mActivity);
			}
		});
		fragmentTimeDevelopHabits.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomizationHabitActivity.goActivity(mActivity);
			}
		});
		fragmentTimeKnowTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PerceptionTimeActivity.goActivity(mActivity);
			}
		});
		return inflate;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the three TextView fields; a second call throws, so this must run exactly once
		// per onCreateView.
		unbinder.unbind();
	}
}
