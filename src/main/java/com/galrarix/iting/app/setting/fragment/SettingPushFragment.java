/*
 * Shows five notification-push switches for a connected device and keeps each one's on/off state
 * in a map keyed by its label. When the view is created, the fragment registers on the default
 * EventBus and asks the device SDK for all settings. The adapter is built on the same info array
 * and choose map. changeStatus sends one switch's inverted state to the device. The map only
 * changes when a matching RCITingSwitchEvent reaches switchEven, which then refreshes the adapter.
 */
package com.galrarix.iting.app.setting.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.setting.adapter.SettingPushAdapter;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.envet.RCITingSwitchEvent;
import com.galrarix.sdk.iting.device.function.RCITingSwitchUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SettingPushFragment extends BaseFragment {

    @BindView(R.id.fragment_setting_push_list)
    ListView fragmentSettingPushList;
    Unbinder unbinder;

    private SettingPushAdapter adapter;

    private String[] info;
    /**
     * Starts empty. A label has no entry until a successful read-all reply (type 265) fills it, so
     * until then no row has a known state.
     */
    private Map<String, Boolean> choose;

    /**
     * The arguments bundle is left empty because the fragment takes no parameters.
     */
    public static SettingPushFragment newInstance() {
        Bundle args = new Bundle();

        SettingPushFragment fragment = new SettingPushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_push, null);
        unbinder = ButterKnife.bind(this, view);
        // initList must run before the adapter is built, because the adapter receives these exact
        // array and map objects. Later puts in switchEven show up in the list after
        // notifyDataSetChanged.
        initList();
        // Registering before the read request lets switchEven receive the type 265 reply to the
        // request made on the next line.
        EventBus.getDefault().register(this);
        RCITingDeviceUtil.getInstance(mActivity).getSettingFunction().getSetting();
        adapter = new SettingPushAdapter(this, info, choose);
        fragmentSettingPushList.setAdapter(adapter);
        return view;
    }

    private void initList() {
        info = new String[]{"邮箱", "来电", "未接来电", "短信", "社交"};
        choose = new HashMap<>();
    }

    /**
     * Valid positions are 0 to 4, matching the order of info. The switch turns a position into the
     * device's setting code, so position 2 becomes 5.
     */
    public void changeStatus(int position) {
        // Device setting codes: 8 email, 4 incoming call, 5 missed call, 6 sms, 7 social
        int func = 0;
        switch (position) {
            case 0:
                func = 8;
                break;
            case 1:
                func = 4;
                break;
            case 2:
                func = 5;
                break;
            case 3:
                func = 6;
                break;
            case 4:
                func = 7;
                break;
            default:
                break;
        }
        // With no stored state for the label, the request is false. If the second label maps to
        // true, position 1 sends setSetting(4, false).
        boolean valueKey = false;
        if (choose.containsKey(info[position])) {
            valueKey = !choose.get(info[position]);
        }
        // The local map is not touched here. It flips only when the device confirms the change
        // through switchEven.
        RCITingDeviceUtil.getInstance(mActivity).getSettingFunction().setSetting(func, valueKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering stops later events from reaching switchEven and calling
        // notifyDataSetChanged after the list view has been unbound.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single-change event flips the stored value only if it succeeded and the label already has
     * an entry, which means a read-all must have filled the map first. The adapter is refreshed
     * after every event, including failed ones and types not handled here.
     */
    @Subscribe
    public void switchEven(RCITingSwitchEvent event) {
        // 265 is the result of reading all settings; the others answer a single setting change
        if (event.type == 265) {
            if (event.success) {
                // event.object is cast to JSONObject, and each switch's status is read from it
                // into the map in the same order as info.
                choose.put(info[0], RCITingSwitchUtil.getStatus((JSONObject) event.object, RCITingSwitchUtil.emailSwitch));
                choose.put(info[1], RCITingSwitchUtil.getStatus((JSONObject) event.object, RCITingSwitchUtil.incomeCallSwitch));
                choose.put(info[2], RCITingSwitchUtil.getStatus((JSONObject) event.object, RCITingSwitchUtil.missCallSwitch));
                choose.put(info[3], RCITingSwitchUtil.getStatus((JSONObject) event.object, RCITingSwitchUtil.smsSwitch));
                choose.put(info[4], RCITingSwitchUtil.getStatus((JSONObject) event.object, RCITingSwitchUtil.socialSwitch));
            }
        } else if (event.type == 6) {
            if (event.success && choose.containsKey(info[3])) {
                choose.put(info[3], !choose.get(info[3]));
            }
        } else if (event.type == 5) {
            if (event.success && choose.containsKey(info[2])) {
                choose.put(info[2], !choose.get(info[2]));
            }
        } else if (event.type == 4) {
            if (event.success && choose.containsKey(info[1])) {
                choose.put(info[1], !choose.get(info[1]));
            }
        } else if (event.type == 8) {
            if (event.success && choose.containsKey(info[0])) {
                choose.put(info[0], !choose.get(info[0]));
            }
        } else if (event.type == 7) {
            if (event.success && choose.containsKey(info[4])) {
                choose.put(info[4], !choose.get(info[4]));
            }
        }
        adapter.notifyDataSetChanged();
    }

}
