/*
 * Shows the push-message settings screen: a SettingPushFragment in the shared frame layout, with a
 * light status bar. The activity extends RCBaseActivity directly and sets up no header buttons or
 * scroll handling.
 */
package com.galrarix.iting.app.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.setting.fragment.SettingPushFragment;
import com.galrarix.lib.base.manage.RCBaseActivity;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;

/**
 * description：消息推送设置
 */
public class SettingPushActivity extends RCBaseActivity {


    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the caller should pass an Activity context.
     */
    public static void goActivity(Context context) {
        Intent intent = new Intent(context, SettingPushActivity.class);
        context.startActivity(intent);
    }

    private SettingPushFragment pushFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_view_framelayout);
        ButterKnife.bind(this);
        RCStatusColorHelper.statusBarLightMode(mContext, true);
        showContent(R.id.rc_view_framelayout_main,pushFragment=SettingPushFragment.newInstance());
    }
}
