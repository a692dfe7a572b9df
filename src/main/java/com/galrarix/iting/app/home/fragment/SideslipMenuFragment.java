/*
 * Shows a side menu over the main screen with the stored user's avatar, name and signature, plus
 * buttons that open other screens. onCreateView inflates the layout, binds the annotated fields
 * through ButterKnife, and then fills and wires them in initView; onDestroyView releases the
 * binding. The host activity must be MainActivity, because both the blurred backdrop and the close
 * button cast mActivity to it. Two of the buttons navigate only after a device connection check
 * reports a connected device.
 */
package com.galrarix.iting.app.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fivehundredpx.android.blur.BlurringView;
import com.galrarix.iting.R;
import com.galrarix.iting.app.MainActivity;
import com.galrarix.iting.app.dto.UserInfoDTO;
import com.galrarix.iting.app.healthsport.HealthSportMainActivity;
import com.galrarix.iting.app.home.EditPersonalInformationActivity;
import com.galrarix.iting.app.home.TimeManualActivity;
import com.galrarix.iting.app.home.wtach.MyPrivateWatchActivity;
import com.galrarix.iting.app.setting.SettingMainActivity;
import com.galrarix.iting.app.timemanagement.TimeManagementMainActivity;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.device.DeviceUtil;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.lib.base.manage.RCBaseFragment;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.view.CircleImageView;

public class SideslipMenuFragment extends RCBaseFragment {

	@BindView(R.id.fragment_sideslip_menu_bg)
	BlurringView fragmentSideslipMenuBg;
	@BindView(R.id.activity_sideslip_cancle)
	ImageView activitySideslipCancle;
	@BindView(R.id.activity_sideslip_name)
	TextView activitySideslipName;
	@BindView(R.id.activity_sideslip_signature)
	TextView activitySideslipSignature;
	@BindView(R.id.activity_sideslip_signature_head)
	CircleImageView activitySideslipSignatureHead;
	@BindView(R.id.activity_sideslip_health_sports)
	TextView activitySideslipHealthSports;
	@BindView(R.id.activity_sideslip_everyday_remind)
	TextView activitySideslipEverydayRemind;
	@BindView(R.id.activity_sideslip_private_surface)
	TextView activitySideslipPrivateSurface;
	@BindView(R.id.activity_sideslip_time_manual)
	TextView activitySideslipTimeManual;
	@BindView(R.id.activity_sideslip_my_setting)
	TextView activitySideslipMySetting;
	@BindView(R.id.include_top_view)
	View includeTopView;
	@BindView(R.id.activity_sideslip_name_rl)
	RelativeLayout activitySideslipNameRl;
	/**
	 * Handle returned by the bind call in onCreateView. onDestroyView uses it to null the view
	 * fields, so it must be set before the view is destroyed.
	 */
	Unbinder unbinder;


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_sideslip_menu_main, null);
		// Binding has to happen before initView, because initView reads every bound view field.
		unbinder = ButterKnife.bind(this, view);

		initView();

		return view;
	}

	/**
	 * Snapshot of the user profile, read once when the view is built. Later changes to the stored
	 * profile appear only after the view is created again.
	 */
	private UserInfoDTO mUserInfo;

	private void initView() {

		// The blur view draws a blurred copy of the view that MainActivity returns, so the menu
		// appears over a softened main screen.
		fragmentSideslipMenuBg.setBlurredView(((MainActivity) mActivity).getView());

		mUserInfo = PreferncesUserInfo.getUserInfo();

		RCImageShow.loadUrl(mUserInfo.getPortrait(), activitySideslipSignatureHead, 1);

		// An empty nickname falls back to the phone number. The empty-string concatenation passes
		// the phone value to setText as a string, whatever its type.
		if (mUserInfo.getNick_name().equals("")) {
			activitySideslipName.setText("" + mUserInfo.getPhone());
		} else {
			activitySideslipName.setText(mUserInfo.getNick_name());
		}
		activitySideslipSignature.setText(mUserInfo.getSignature());


		activitySideslipCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) mActivity).hideSlipMenuFragment();
			}
		});

		activitySideslipNameRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditPersonalInformationActivity.goActivity(mActivity);
			}
		});

		activitySideslipMySetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the debug flag set, the settings button opens the settings screen.
				// Otherwise it opens the profile editor, the same as tapping the name row.
				if (ItingConfig.DeBug) {
					SettingMainActivity.goActivity(mActivity);
				} else {
					EditPersonalInformationActivity.goActivity(mActivity);
				}
			}
		});

		activitySideslipEverydayRemind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Message 1 goes to the handler before the device check, and each of the three
				// check outcomes sends message 0, so every 1 is followed by a 0. Only a connected
				// device leads to the time management screen, which is opened before the 0 is
				// sent.
				mRcHandler.sendMessage(1);
				DeviceUtil.checkDevice(mActivity, new DeviceUtil.CheckDeviceListener() {
					@Override
					public void isConnect() {
						TimeManagementMainActivity.goActivity(mActivity);
						mRcHandler.sendMessage(0);
					}

					@Override
					public void noConnect() {
						mRcHandler.sendMessage(0);
					}

					@Override
					public void inConnect() {
						mRcHandler.sendMessage(0);
					}
				}, true);
			}
		});
		activitySideslipPrivateSurface.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as the reminder button, except that a connected device opens the
				// private watch screen.
				mRcHandler.sendMessage(1);
				DeviceUtil.checkDevice(mActivity, new DeviceUtil.CheckDeviceListener() {
					@Override
					public void isConnect() {
						MyPrivateWatchActivity.gotoActivity(mActivity);
						mRcHandler.sendMessage(0);
					}

					@Override
					public void noConnect() {
						mRcHandler.sendMessage(0);
					}

					@Override
					public void inConnect() {
						mRcHandler.sendMessage(0);
					}
				}, true);
			}
		});
		activitySideslipTimeManual.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TimeManualActivity.gotoActivity(mActivity);
			}
		});
		activitySideslipHealthSports.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HealthSportMainActivity.gotoActivity(mActivity);
			}
		});
	}


	@Override
	public void onDestroyView() {
		// unbinder is set only in onCreateView, and unbind throws if called a second time. This
		// relies on each onDestroyView matching exactly one earlier onCreateView.
		super.onDestroyView();
		unbinder.unbind();
	}
}
