/*
 * Shows the main settings fragment and adds an unbind button to the header when a device is bound.
 * DeviceUtil.isHasBindDevice reports the binding through a listener. The button opens a confirm
 * dialog, which unbinds through DeviceUtil. Only after the unbind succeeds is the button hidden
 * and the device connection closed. Header scrolling follows the fragment's scroll position
 * through setScroll.
 */
package com.galrarix.iting.app.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.setting.fragment.SettingMainFragment;
import com.galrarix.iting.device.DeviceUtil;
import com.galrarix.iting.device.listener.DeviceListener;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.iting.view.NewDialog;
import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;

public class SettingMainActivity extends BaseActivity {

    public static void goActivity(Context context) {
        Intent intent = new Intent(context, SettingMainActivity.class);
        context.startActivity(intent);
    }

    private SettingMainFragment fragment;

    /**
     * Held in a field so the confirm listener, which is built before the dialog exists, can
     * dismiss it.
     */
    private NewDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setScrollChangeHead(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_view_framelayout);

        DeviceUtil.isHasBindDevice(mContext, new DeviceListener() {
            @Override
            public void hasBinding(boolean b, final RCITingWatchInfoDTO infoDTO) {
                // infoDTO is captured here and passed on to unbindDevice when the user confirms.
                if (b) {
                    mRcHeadUtil.setRightButton(getString(R.string.unbind), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new NewDialog(mContext,
                                    new String[]{getString(R.string.setting_unbing_msg), getString(R.string.sure), getString(R.string.cancel)},
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            DeviceUtil.unbindDevice(mContext, infoDTO, new IRCPostListener() {
                                                @Override
                                                public void getDataSuccess() {
                                                    // Runs only on success; on error the button and the
                                                    // connection stay as they were.
                                                    mRcHeadUtil.setRightButtonGone();
                                                    RCITingDeviceUtil.getInstance(mContext).getConnectFunction()
                                                            .disconnect();
                                                }

                                                @Override
                                                public void getDataError(int i, String s) {

                                                }
                                            });
                                        }
                                    }, null);
                            dialog.show();
                        }
                    });
                } else {
                    mRcHeadUtil.setRightButtonGone();
                }
            }
        });


        ButterKnife.bind(this);
        RCStatusColorHelper.statusBarLightMode(mContext, true);
        // Assigned inline so the next statement can attach the scroll listener to the same
        // instance.
        showContent(R.id.rc_view_framelayout_main, fragment = SettingMainFragment.newInstance());
        fragment.setScrollListener(new BaseFragment.ScrollListener() {
            @Override
            public void OnScroll(float scrollY) {
                setScroll(scrollY);
            }
        });
    }
}
