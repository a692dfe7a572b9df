/*
 * Shows the about page for the last connected watch. When the view is created it asks the device
 * SDK for the firmware version. It then requests device details from the server with that version
 * and the device ID, and fills the bound text views from the reply's result object. A new-version
 * label appears only when the reply lists firmware URLs, and tapping it passes that list as a JSON
 * string to the host activity's showOTAUpdate.
 */
package com.galrarix.iting.app.setting.fragment;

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
import com.galrarix.iting.app.setting.SettingAboutActivity;
import com.galrarix.iting.bean.BeanGetDeviceInfo;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.listener.ITingGetDeviceVersionListener;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingAboutFragment extends BaseFragment {

    @BindView(R.id.activity_setting_about_name_title)
    TextView activitySettingAboutNameTitle;
    @BindView(R.id.activity_setting_about_brand_story_info)
    TextView activitySettingAboutBrandStoryInfo;
    @BindView(R.id.activity_setting_about_device_no)
    TextView activitySettingAboutDeviceNo;
    @BindView(R.id.activity_setting_about_device_version_new)
    TextView activitySettingAboutDeviceVersionNew;
    @BindView(R.id.activity_setting_about_device_version)
    TextView activitySettingAboutDeviceVersion;
    @BindView(R.id.activity_setting_about_device_version_info)
    TextView activitySettingAboutDeviceVersionInfo;
    @BindView(R.id.activity_setting_about_website)
    TextView activitySettingAboutWebsite;
    Unbinder unbinder;

    /**
     * The argument bundle is empty, and the fragment reads no arguments.
     */
    public static SettingAboutFragment newInstance() {
        Bundle args = new Bundle();
        SettingAboutFragment fragment = new SettingAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_about, null);
        unbinder = ButterKnife.bind(this, view);
        // The version arrives through a callback, so the page stays blank until both the device
        // and the server have answered.
        RCITingDeviceUtil.getInstance(mActivity).getBaseFunction().getDeviceVersion(new ITingGetDeviceVersionListener() {
            @Override
            public void versionInfo(String version) {
                getDeviceAbout(version);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which is what the reply handler checks before writing.
        unbinder.unbind();
    }

    private void getDeviceAbout(String version) {
        // Without a remembered connected device there is no ID for the request path, so nothing is
        // loaded.
        final RCITingWatchInfoDTO bean = RCITingDeviceUtil.getInstance(mActivity).getConnectFunction().getLastConnectDeviceDTO();
        if (bean == null)
            return;
        BeanGetDeviceInfo beanGetDeviceInfo = new BeanGetDeviceInfo();
        beanGetDeviceInfo.setVersion(version);
        // Example: device ID 42 gives the action path /p/device/about/42/.
        beanGetDeviceInfo.setActionName("/p/device/about/" + bean.getDeviceId() + "/");
        RCRequestNetwork.NetWorkGetData(mActivity, beanGetDeviceInfo, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject responseJson) {
                // The screen was left before the reply came: its views are unbound.
                if (activitySettingAboutNameTitle == null) {
                    return;
                }
                JSONObject mObject = responseJson.optJSONObject("result");
                // The serial number comes from the local device record; every other text comes
                // from the server reply, where optString leaves a view empty for a missing key.
                activitySettingAboutNameTitle.setText(getString(R.string.about_title_1, mObject.optString("device_name")));
                activitySettingAboutBrandStoryInfo.setText(mObject.optString("vendor_story"));
                activitySettingAboutDeviceNo.setText(bean.getDeviceSN());
                activitySettingAboutDeviceVersion.setText(mObject.optString("version"));
                activitySettingAboutDeviceVersionInfo.setText(mObject.optString("version_desc"));
                final JSONArray array = mObject.optJSONArray("firmware_url");
                // A missing or empty firmware_url array hides the label, and a view set to GONE
                // receives no clicks even though the listener below is attached.
                if (array == null || array.length() <= 0) {
                    activitySettingAboutDeviceVersionNew.setVisibility(View.GONE);
                } else {
                    activitySettingAboutDeviceVersionNew.setVisibility(View.VISIBLE);
                }
                activitySettingAboutWebsite.setText(mObject.optString("website"));

                activitySettingAboutDeviceVersionNew.setOnClickListener(new View.OnClickListener() {
                    // Requires the host to be a SettingAboutActivity, because the cast throws
                    // otherwise.
                    @Override
                    public void onClick(View v) {
                        ((SettingAboutActivity)mActivity).showOTAUpdate(array.toString());
                    }
                });

            }

            @Override
            public void getDataErrorListener(String errorInfo, int errorCode) {
            }
        });
    }
}
