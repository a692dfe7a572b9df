/*
 * Drives the home screen: it loads the home page content, shows which icon (scan or watch) fits
 * the bound-device state, and pairs a watch from a scanned code. On each resume, checkDevice,
 * getData and DeviceUtil.checkDevice refresh the icons, the content cards and a firmware red dot.
 * A scan result arrives as an EventZXing on the EventBus and is cut to a four-field string.
 * connectDevice then binds it over Bluetooth and registers it with the server. Bus device events
 * and the fields isScan, connectSuccess and time then run a reveal animation that opens and closes
 * the connect panel. The fragment stays registered on the bus from onCreateView until
 * onDestroyView.
 */
package com.galrarix.iting.app.home.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.galrarix.iting.R;
import com.galrarix.iting.app.MainActivity;
import com.galrarix.iting.app.home.dialog.EveryDayMoodDialog;
import com.galrarix.iting.app.home.dto.EveryDayMoodDTO;
import com.galrarix.iting.app.setting.SettingMainActivity;
import com.galrarix.iting.app.util.BluetoothUtil;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.app.zxing.CustomCaptureActivity;
import com.galrarix.iting.app.zxing.EventZXing;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.bean.home.RCBeanGetDeviceFirmware;
import com.galrarix.iting.device.DeviceUtil;
import com.galrarix.iting.device.DynamicTimeActivity;
import com.galrarix.iting.device.listener.DeviceListener;
import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.iting.util.LocationUtil;
import com.galrarix.lib.base.manage.RCBaseFragment;
import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCTPJump;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.ITingDeviceInfoUtil;
import com.galrarix.sdk.iting.device.envet.RCITingConnectEvent;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;
import com.galrarix.sdk.iting.device.listener.ITingBindListener;
import com.galrarix.sdk.iting.device.listener.ITingGetDeviceVersionListener;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;
import com.galrarix.sdk.iting.request.impl.ITingDeviceRequestImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 */
public class MainFragment extends RCBaseFragment {


    /**
     * Released in onDestroyView; ButterKnife then nulls the bound view fields, which is what the
     * network callbacks check before touching views.
     */
    Unbinder unbinder;

    @BindView(R.id.activity_home_navigation_bar_iv)
    ImageView activityHomeNavigationBarIv;
    @BindView(R.id.activity_home_scan)
    ImageView activityHomeScan;
    @BindView(R.id.activity_home_watch)
    ImageView activityHomeWatch;
    @BindView(R.id.activity_home_watch_red)
    ImageView activityHomeWatchRed;
    @BindView(R.id.activity_home_consult_iv)
    ImageView activityHomeConsultIv;

    @BindView(R.id.activity_home_micro_face_img)
    ImageView activityHomeMicroFaceImg;
    @BindView(R.id.activity_home_micro_face_title)
    TextView activityHomeMicroFaceTitle;
    @BindView(R.id.activity_home_micro_face_author)
    TextView activityHomeMicroFaceAuthor;
    @BindView(R.id.activity_home_micro_face_time)
    TextView activityHomeMicroFaceTime;
    @BindView(R.id.activity_home_micro_face_rl)
    RelativeLayout activityHomeMicroFaceRl;
    @BindView(R.id.iv_home_guide_one)
    ImageView ivHomeGuideOne;
    @BindView(R.id.iv_home_guide_two)
    ImageView ivHomeGuideTwo;
    @BindView(R.id.activity_home_connect_view)
    LinearLayout activityHomeConnectView;
    @BindView(R.id.view_connect_msg_info)
    TextView viewConnectMsgInfo;
    @BindView(R.id.view_connect_msg_bg)
    ImageView viewConnectMsgBg;
    @BindView(R.id.view_connect_msg_status)
    ImageView viewConnectMsgStatus;

    /**
     * Holds the dailyMood object from the latest home reply; showEveryDayMood reads it, so it must
     * be set by getData before the guide's last tap or the reply path calls that method.
     */
    private JSONObject every_day_mjo;

    /**
     * Kept across calls so showEveryDayMood can tell whether a mood dialog is already on screen.
     */
    private EveryDayMoodDialog everyDayMoodDialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_main, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration lasts until onDestroyView, so scan and device events reach this fragment
        // while its views exist.
        EventBus.getDefault().register(this);
        initView();
        // Location is fetched only when the weather refresh is due; onResume repeats this check,
        // but there only while a watch is connected.
        if (PreferncesUserInfo.isTimeGetWeatherInfo()) {

            LocationUtil.getInstance(mActivity).getLocationInfo();

        }
        return view;
    }

    /**
     * Filled by getData from the first "large" item; stays null until a reply with at least one
     * such item arrives.
     */
    private String html_url;
    /**
     * Filled by getData from the first "small" item, with the same null-until-loaded rule as
     * html_url.
     */
    private String face_url;

    /**
     * Wires all click handlers once per view creation. The guide is two taps: the first image
     * hands over to the second, and the second clears the saved guide flag and then offers the
     * mood dialog that getData held back.
     */
    private void initView() {
        ivHomeGuideOne.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivHomeGuideOne.setVisibility(View.GONE);
                ivHomeGuideTwo.setVisibility(View.VISIBLE);
            }
        });
        ivHomeGuideTwo.setOnClickListener(new ImageView.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivHomeGuideTwo.setVisibility(View.GONE);
                PreferncesBasicInfo.saveHomeGuide(false);
                showEveryDayMood();
            }
        });
        activityHomeNavigationBarIv.setOnClickListener(new ImageView.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) mActivity).showSideslipMenuFragment();
            }
        });
        activityHomeScan.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the scan and the watch icons need Bluetooth on; otherwise the same
                // enable-Bluetooth dialog is shown instead of moving on.
                if (BluetoothUtil.checkBluetoothIsOpen()) {
                    goScan();
                } else {
                    BluetoothUtil.openBluetoothDialog(mActivity);
                }
            }
        });
        activityHomeWatch.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BluetoothUtil.checkBluetoothIsOpen()) {
                    SettingMainActivity.goActivity(mActivity);
                } else {
                    BluetoothUtil.openBluetoothDialog(mActivity);
                }
            }
        });

        // Default state is "no device bound"; checkDevice swaps these two icons once it learns a
        // device is bound.
        activityHomeScan.setVisibility(View.VISIBLE);
        activityHomeWatch.setVisibility(View.GONE);

        activityHomeConsultIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCTPJump.ActivityJump(mActivity, html_url);
            }
        });
        activityHomeMicroFaceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCTPJump.ActivityJump(mActivity, face_url);
            }
        });
    }

    /**
     * Sends 1 to mRcHandler before the request and 0 on every way the reply ends: success, error,
     * and the case where the views are already unbound.
     */
    private void getData() {
        mRcHandler.sendMessage(1);
        Bean bean = new Bean();
        bean.setActionName("/iting/first/");
        RCRequestNetwork.NetWorkGetData(mActivity, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject msg) {
                // The home was left before the reply came: its views are unbound.
                if (activityHomeConsultIv == null) {
                    mRcHandler.sendMessage(0);
                    return;
                }
                JSONObject result = msg.optJSONObject("result");
                // Only the first element of "large" and of "small" is shown; an empty array leaves
                // that card and its URL as they were.
                if (result.optJSONArray("large").length() > 0) {
                    RCImageShow.loadUrl(result.optJSONArray("large").optJSONObject(0).optString("picUrl"), activityHomeConsultIv, 2);
                    html_url = result.optJSONArray("large").optJSONObject(0).optString("htmlUrl");
                }
                if (result.optJSONArray("small").length() > 0) {
                    JSONObject msh = result.optJSONArray("small").optJSONObject(0);
                    activityHomeMicroFaceTime.setText(msh.optString("date"));
                    RCImageShow.loadUrl(msh.optString("picUrl"), activityHomeMicroFaceImg, 2);
                    activityHomeMicroFaceTitle.setText(msh.optString("healInfoName"));
                    activityHomeMicroFaceAuthor.setText(msh.optString("author"));
                    face_url = msh.optString("htmlUrl");
                }
                every_day_mjo = result.optJSONObject("dailyMood");
                // While the guide flag is set, the guide is shown first and the mood dialog waits
                // for the guide's second tap; otherwise the dialog is offered straight away.
                if (PreferncesBasicInfo.getHomeGuide()) {
                    ivHomeGuideOne.setVisibility(View.VISIBLE);
                } else {
                    showEveryDayMood();
                }
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String msg, int action) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * When a device is bound, it shows the watch icon and asks the watch for its version, which
     * feeds the firmware check. When none is bound, it shows the scan icon and hides the firmware
     * red dot.
     */
    private void checkDevice() {
        DeviceUtil.isHasBindDevice(mActivity, new DeviceListener() {
            @Override
            public void hasBinding(boolean is, RCITingWatchInfoDTO lastWatchInfoDTO) {
                if (is) {
                    activityHomeScan.setVisibility(View.GONE);
                    activityHomeWatch.setVisibility(View.VISIBLE);
                    RCITingDeviceUtil.getInstance(mActivity).getBaseFunction().getDeviceVersion(new ITingGetDeviceVersionListener() {
                        @Override
                        public void versionInfo(String s) {
                            getDeviceFirmware(s);
                        }
                    });
                } else {
                    activityHomeWatchRed.setVisibility(View.GONE);
                    activityHomeScan.setVisibility(View.VISIBLE);
                    activityHomeWatch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs on every return to the screen, so icons, content and the firmware dot are refreshed
     * each time, not only on first creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkDevice();
        getData();
        if (RCITingDeviceUtil.getInstance(mActivity).isConnect()) {
            RCLog.i(TAG, "开始获取天气数据");
            if (PreferncesUserInfo.isTimeGetWeatherInfo()) {
                RCLog.i(TAG, "开始获取天气数据--获取定位数据");
                LocationUtil.getInstance(mActivity).getLocationInfo();
            }
        }
        // The watch icon is static when connected or not connected and animated while a connection
        // is in progress, matching what onConnect does for bus events.
        DeviceUtil.checkDevice(mActivity, new DeviceUtil.CheckDeviceListener() {
            @Override
            public void isConnect() {
                activityHomeWatch.setImageResource(R.mipmap.ic_home_watch);
            }

            @Override
            public void noConnect() {
                activityHomeWatch.setImageResource(R.mipmap.ic_home_watch);
            }

            @Override
            public void inConnect() {
                RCImageShow.loadResGif(R.mipmap.ic_gif_watch, activityHomeWatch);
            }
        }, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 启动扫描二维码
     */
    public void goScan() {
        // The camera permission is requested through Acp; the capture screen opens only when it is
        // granted, and a denial just shows a toast.
        Acp.getInstance(mActivity).request(
                new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {

                    @Override
                    public void onGranted() {
                        CustomCaptureActivity.goActivity(mActivity);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showToast(mActivity, "权限拒绝，请在设置中开启相机权限", false);
                    }
                }
        );
    }

    @Subscribe
    public void onEvent(EventZXing eventZXing) {
        RCToast.TestCenter(mActivity, eventZXing.text);
        // Marks that a scan happened, so that onDeviceFunction runs connectEnd only for a
        // connection that follows a scan.
        isScan = true;
        RCLog.i("扫描的设备信息：", eventZXing.text);
        // Only the text after the first "Info=" is used; for "x?Info=a|b|c|d|e", parts[1] is
        // "a|b|c|d|e". Text without "Info=" yields one part and is ignored.
        String[] parts = eventZXing.text.split("Info=");
        String dtoData = parts.length > 1 ? parts[1] : null;
        if (dtoData != null) {
            String[] infoUrl = dtoData.split("\\|");
            // Exactly five fields are required. String.split drops trailing empty strings, so
            // "a|b|c|d|" gives four fields and is rejected.
            if (infoUrl.length != 5) {
                return;
            }
            // Drops the fourth field (index 3), so "a|b|c|d|e" becomes "a|b|c|e"; the four-field
            // string is what gets bound and sent to the server.
            dtoData = infoUrl[0] + "|" + infoUrl[1] + "|" + infoUrl[2] + "|" + infoUrl[4];
            connectDevice(dtoData);
            RCLog.i("绑定的设备信息：", dtoData);
        }
    }


    /**
     * Countdown before the connect panel closes. With time = 2, timeRunnable runs at 0 s (2→1), at
     * 1 s (1→0) and at 2 s, when it starts the hide animation.
     */
    private int time = 2;
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                time--;
                mRcHandler.postDelayed(timeRunnable, 1000);
            } else {
                if (connectSuccess) {
                    animateRevealGone(activityHomeWatch, activityHomeConnectView);
                } else {
                    animateRevealGone(activityHomeScan, activityHomeConnectView);
                }
            }
        }
    };

    /**
     * Picks which icon the panel collapses toward, how long the collapse takes, and whether
     * DynamicTimeActivity opens afterwards.
     */
    private boolean connectSuccess = false;

    @SuppressLint("NewApi")
    public void animateRevealShow(View viewRoot, final View viewMoving) {
        // The circle is centred on viewRoot's midpoint and grows from viewRoot's diagonal to
        // viewMoving's diagonal. For a 40×30 root, the start radius is hypot(40, 30) = 50.
        int cx = (viewRoot.getLeft() + viewRoot.getRight()) / 2;
        int cy = (viewRoot.getTop() + viewRoot.getBottom()) / 2;
        float startRadius = (float) Math.hypot(viewRoot.getWidth(), viewRoot.getHeight());
        float finalRadius = (float) Math.hypot(viewMoving.getWidth(), viewMoving.getHeight());

        //根据View的上下左右位置创建圆形展开动画，并控制展开的范围
        Animator anim = ViewAnimationUtils.createCircularReveal(viewMoving, cx, cy, startRadius, finalRadius);
        anim.setDuration(1000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());//设置加速减速插值器
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The panel is made visible only as the reveal starts, since a previous hide left
                // it GONE.
                viewMoving.setVisibility(View.VISIBLE);//设置可见
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end of the reveal, the status image switches to an animated gif and the
                // text to the connect string, until connectEnd or connectError replaces them.
                RCImageShow.loadResGif(R.mipmap.ic_gif_lanyalianjie, viewConnectMsgStatus);
                viewConnectMsgInfo.setText(getString(R.string.bluetooth_connect));
            }
        });
        anim.start();
    }

    /**
     * The reverse of animateRevealShow: the radius shrinks from viewMoving's diagonal to
     * viewRoot's diagonal. It takes 1 s after success and 5 s after failure.
     */
    @SuppressLint("NewApi")
    public void animateRevealGone(View viewRoot, final View viewMoving) {
        int cx = (viewRoot.getLeft() + viewRoot.getRight()) / 2;
        int cy = (viewRoot.getTop() + viewRoot.getBottom()) / 2;
        float initialRadius = (float) Math.hypot(viewRoot.getWidth(), viewRoot.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(viewMoving, cx, cy, (float) Math.hypot(viewMoving.getWidth(), viewMoving.getHeight()),
                initialRadius);
        if (connectSuccess) {
            anim.setDuration(1000);
        } else {
            anim.setDuration(5000);
        }

        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The panel is hidden only once the collapse ends; after a success, the
                // DynamicTimeActivity screen is opened from here.
                viewMoving.setVisibility(View.GONE);
                if (connectSuccess) {
                    RCLog.e("调整到较时--1");
                    DynamicTimeActivity.goActivity(mActivity);
                }
            }

        });
        anim.start();
    }

    /**
     * 连接设备
     */
    public void connectDevice(final String setting) {
        if (setting == null) {
            return;
        }
        // The device details are parsed from the same four-field string that is later sent to the
        // server with the device id.
        final RCITingWatchInfoDTO dto = new ITingDeviceInfoUtil(setting).getDeviceDTO();
        // The panel opens over the scan icon before the Bluetooth bind begins.
        animateRevealShow(activityHomeScan, activityHomeConnectView);
        RCITingDeviceUtil.getInstance(mActivity)
                .getConnectFunction()
                .doBind(dto, new ITingBindListener() {
                    @Override
                    public void startConnect() {
                        RCToast.TestCenter(mActivity, "开始连接设备");
                        viewConnectMsgBg.setImageResource(R.mipmap.img_p03);
                    }

                    @Override
                    public void startBind() {
                        RCToast.TestCenter(mActivity, "设备连接成功");
                        new ITingDeviceRequestImpl(mActivity).bindingDevice(setting, dto.getDeviceId(), new IRCPostListener() {
                            @Override
                            public void getDataSuccess() {
                                // Only after the server accepts the binding are the device number
                                // and id saved, and the user id sent to the watch. checkDevice
                                // then switches the icons to the watch.
                                PreferncesUserInfo.saveLastBindingDeviceInfo(dto.getDeviceNo(), dto.getDeviceId());
                                RCITingDeviceUtil.getInstance(mActivity).getConnectFunction().doBandWatchSetting(RCSPUserInfo.getLastUserId() + "");
                                checkDevice();
                            }

                            @Override
                            public void getDataError(int i, String s) {
                                //绑定失败就断开
                                RCITingDeviceUtil.getInstance(mActivity).getConnectFunction().disconnect();
                                // The device state is rechecked after the disconnect so the icons
                                // fall back to the unbound layout.
                                checkDevice();
                                connectError(s);
                            }
                        });
                    }

                    @Override
                    public void endBind() {
                        // The unlockTime call is delayed 4000 ms after endBind.
                        mRcHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RCITingDeviceUtil.getInstance(mActivity).getConnectFunction().unlockTime();
                            }
                        }, 4000);
                    }

                    @Override
                    public void onError(int i, String s) {
                        RCToast.TestCenter(mActivity, "绑定失败-" + s);
                        mRcHandler.sendMessage(0);
                        connectError(s);
                    }
                });

    }

    /**
     * Set by onEvent and cleared by onDeviceFunction after it handles the first matching device
     * event.
     */
    private boolean isScan = false;

    @Subscribe
    public void onConnect(RCITingConnectEvent rcITingConnectEvent) {
        // Type 1 sets the static watch icon and type 0 the animated one; other types change
        // nothing.
        if (rcITingConnectEvent.type == 1) {
            activityHomeWatch.setImageResource(R.mipmap.ic_home_watch);
        } else if (rcITingConnectEvent.type == 0) {
            RCImageShow.loadResGif(R.mipmap.ic_gif_watch, activityHomeWatch);
        } else {

        }
    }

    @Subscribe
    public void onDeviceFunction(RCITingDeviceEvent rcITingDeviceEvent) {
        // The flag is cleared first, so later events of this type do not restart the close
        // countdown.
        if (isScan && rcITingDeviceEvent.type == 266) {
            isScan = false;
            connectEnd();
        }

        if (rcITingDeviceEvent.type == 268
                && rcITingDeviceEvent.success) {
            // Only a successful event of this type records the weather time.
            PreferncesUserInfo.saveWeatherLastTime();
        }
    }


    /**
     * Marks success, shows the connected image and text, and restarts the two-second countdown
     * that collapses the panel toward the watch icon.
     */
    private void connectEnd() {
        connectSuccess = true;
        viewConnectMsgStatus.setImageResource(R.mipmap.img_bluetooth_connected);
        viewConnectMsgInfo.setText(getString(R.string.bluetooth_connect));
        time = 2;
        mRcHandler.post(timeRunnable);
    }

    private void connectError(String error) {
        connectSuccess = false;
        viewConnectMsgStatus.setImageResource(R.mipmap.img_bluetooth_unconnected);
        // An empty message falls back to the generic connection-error string; any other message
        // from the bind or the server is shown as given.
        if (error.equals("")) {
            viewConnectMsgInfo.setText(getString(R.string.bluetooth_connect_error));
        } else {
            viewConnectMsgInfo.setText(error);
        }
        // Same countdown as connectEnd, but with connectSuccess false the panel collapses toward
        // the scan icon over 5 s.
        time = 2;
        mRcHandler.post(timeRunnable);
    }


    private void getDeviceFirmware(String Device_name) {
        // Without a last-connected device there is no id to build the request path from, so no
        // request is made and the red dot is left as it is.
        if (RCITingDeviceUtil.getInstance(mActivity).getConnectFunction().getLastConnectDeviceDTO()==null) {
            return;
        }
        mRcHandler.sendMessage(1);
        RCBeanGetDeviceFirmware beanGetDeviceFirmware = new RCBeanGetDeviceFirmware();
        // The device id forms part of the path: an id of 123 gives "/p/device/firmware/new/123/".
        // The watch's version string goes in the request body bean.
        beanGetDeviceFirmware.setActionName("/p/device/firmware/new/" + RCITingDeviceUtil.getInstance(mActivity).getConnectFunction().getLastConnectDeviceDTO().getDeviceId() + "/");
        beanGetDeviceFirmware.setVersion(Device_name);
        RCRequestNetwork.NetWorkGetData(mActivity, beanGetDeviceFirmware, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject msg) {
                mRcHandler.sendMessage(0);
                // The reply can arrive after onDestroyView has unbound the views; the 0 message is
                // still sent before this check.
                if (activityHomeWatchRed == null) {
                    return;
                }
                // Only a value of 1 shows the red dot; any other value, including a missing key
                // (optInt gives 0), hides it.
                int result = msg.optJSONObject("result").optInt("is_firmware_new");
                if (result == 1) {
                    activityHomeWatchRed.setVisibility(View.VISIBLE);
                } else {
                    activityHomeWatchRed.setVisibility(View.GONE);
                }
            }

            @Override
            public void getDataErrorListener(String msg, int action) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    private void showEveryDayMood() {
        // Builds one EveryDayMoodDTO per entry of "daily_mood"; fields missing from an entry
        // become 0 or an empty string through optInt and optString.
        JSONArray jsonArray = every_day_mjo.optJSONArray("daily_mood");
        List<EveryDayMoodDTO> moodDTOS = new ArrayList< EveryDayMoodDTO>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.optJSONObject(i);
            EveryDayMoodDTO everyDayMoodDTO = new EveryDayMoodDTO();
            everyDayMoodDTO.setMood_type_id(jo.optInt("mood_type_id"));
            everyDayMoodDTO.setMood_name(jo.optString("mood_name"));
            everyDayMoodDTO.setMood_icon(jo.optString("mood_icon"));
            moodDTOS.add(everyDayMoodDTO);
        }
        // The dialog is shown only when is_daily_mood is 0, and not again over one still showing
        // (onResume reloads the page each time).
        if (every_day_mjo.optInt("is_daily_mood") == 0
                && (everyDayMoodDialog == null || !everyDayMoodDialog.isShowing())) {
            everyDayMoodDialog = new EveryDayMoodDialog(mActivity, moodDTOS);
            everyDayMoodDialog.show();
        }
    }
}
