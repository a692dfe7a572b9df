/*
 * Keeps the watch connection and its data flow running in the background. On creation it
 * subscribes to EventBus, registers the Bluetooth and phone-state receivers, starts
 * NotificationMonitorService and schedules two repeating timers. The timer threads only post
 * messages to timeHandler, so uploads, watch data fetches and reconnect attempts run on the thread
 * that created the service. EventBus events drive connecting and disconnecting and show or stop
 * the find-phone alert. onDestroy undoes the timers, the subscription and the receivers.
 */
package com.galrarix.iting.app.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.galrarix.iting.R;
import com.galrarix.iting.app.test.FoundPhoneDialog;
import com.galrarix.iting.app.test.FoundPhoneUtil;
import com.galrarix.iting.app.util.BluetoothUtil;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.device.DeviceUtil;
import com.galrarix.iting.device.listener.DeviceListener;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.iting.util.LocationUtil;
import com.galrarix.lib.base.manage.RCSDKManage;
import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;
import com.galrarix.sdk.iting.device.listener.ITingConnectListener;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceService extends Service implements IServiceMessageType {

    /**
     * Message codes posted by the timer tasks and dispatched in timeHandler.
     */
    private static final int TASK_UPLOAD = 1;
    private static final int TASK_RCORDS = 2;
    /**
     * Period in milliseconds of the records timer: 120000 ms is two minutes.
     */
    private static final int Minute_600 = 120000;
    /**
     * Period in milliseconds of the upload timer: 60000 ms is one minute.
     */
    private static final int Minute_30 = 60000;
    private String TAG = "ITingService";

    private Context context;
    private Timer taskRecords;
    private Timer timerUploads;
    private Handler timeHandler;
    private boolean serviceRunning = false;
    /**
     * Device number of the bound watch, set when doConnectDevice goes ahead with a connection;
     * while it stays empty, the records task attempts a connection instead of fetching data.
     */
    private String lastConnectInfo = "";

    private FoundPhoneUtil phoneUtil;
    /**
     * Non-null while a find-phone dialog is shown; this keeps a second 768 event from stacking
     * another dialog, and the 769 event clears it.
     */
    private FoundPhoneDialog dialog;
    private BluetoothReceiver bluetoothReceiver;
    private PhoneReceiver phoneReceiver;
    /**
     * Makes the open-Bluetooth prompt appear at most once per service instance.
     */
    private boolean firstShowBulethoothDialog = false;


    public DeviceService() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        RCLog.i("--onBind()--");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering first lets events posted during the rest of setup reach OnMessage and
        // OnFunction; onDestroy unregisters so EventBus stops holding the service.
        EventBus.getDefault().register(this);
        initHandler();
        // context must be set before initTimer, because its tasks reach getDeviceUtil and
        // doConnectDevice, which read it.
        this.context = this;
        initTimer();
        RCLog.i("--onCreate()--");
        serviceRunning = true;
        registerBluetoothReceiver();
        //监听通知栏
        Intent intent = new Intent(context, NotificationMonitorService.class);
        context.startService(intent);
    }

    /**
     * Each receiver object is created only once; both are registered dynamically here, and
     * unregisterBluetoothReceiver must undo that.
     */
    private void registerBluetoothReceiver() {
        if (phoneReceiver == null) {
            phoneReceiver = new PhoneReceiver();
        }
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothReceiver, intentFilter);

        intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        registerReceiver(phoneReceiver, intentFilter);
    }

    /**
     * Each receiver is unregistered and then nulled, so a repeated call skips it instead of
     * hitting the IllegalArgumentException that unregisterReceiver throws for a receiver that is
     * not registered.
     */
    private void unregisterBluetoothReceiver() {
        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
            phoneReceiver = null;
        }
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeTimer();
        EventBus.getDefault().unregister(this);
        serviceRunning = false;
        unregisterBluetoothReceiver();
        RCLog.i("--onDestroy()--");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RCLog.i("--onStartCommand()--");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        RCLog.i("--onUnbind()--");
        return super.onUnbind(intent);
    }


    /**
     * MESSAGE_TYPE_SYCN and unknown types are ignored.
     */
    @Subscribe
    public void OnMessage(ServiceEvent event) {
        RCLog.e("收到任务");
        switch (event.type) {
            case MESSAGE_TYPE_CONNECT:
                doConnectDevice();
                break;
            case MESSAGE_TYPE_DISCONNECT:
                getDeviceUtil().getConnectFunction().disconnect();
                break;
            case MESSAGE_TYPE_SYCN:

                break;
            default:
                break;
        }
    }

    @Subscribe
    public void OnFunction(RCITingDeviceEvent event) {
        switch (event.type) {
            // When any activity is open, a dialog is shown over the current one unless one is
            // already up; with no activities, phoneUtil playback starts instead unless it is
            // already playing.
            case 768:
                if (RCSDKManage.getScreenManger().getActivityListCount() > 0) {
                    if (RCSDKManage.getScreenManger().currentActivity() != null && dialog == null) {
                        dialog = new FoundPhoneDialog();
                        dialog.show(RCSDKManage.getScreenManger().currentActivity().getFragmentManager(), "show");
                    }
                } else {
                    if (phoneUtil == null) {
                        phoneUtil = new FoundPhoneUtil(context);
                    }
                    if (!phoneUtil.isPlay()) {
                        phoneUtil.play();
                    }
                }

                break;
            // Stops playback and dismisses the dialog; clearing dialog lets the next 768 event
            // show a new one.
            case 769:
                if (phoneUtil != null) {
                    phoneUtil.stop();
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 连接已绑定的设备
     */
    private void doConnectDevice() {
        // The binding lookup answers through the callback. If the watch is bound, Bluetooth is off
        // and no prompt has been shown yet, the prompt opens and nothing else happens. If it is
        // bound and Bluetooth is on, or Bluetooth is off but the prompt was already shown, the
        // device number is recorded and a connection starts unless one exists.
        DeviceUtil.isHasBindDevice(context, new DeviceListener() {
            @Override
            public void hasBinding(boolean hasBinding, RCITingWatchInfoDTO rcITingWatchInfoDTO) {
                if (hasBinding) {
                    if (!BluetoothUtil.checkBluetoothIsOpen() && !firstShowBulethoothDialog) {
                        firstShowBulethoothDialog = true;
                        BluetoothUtil.openBluetoothDialog(context);
                        RCToast.TestCenter(context, "蓝牙未打开");
                    } else {
                        lastConnectInfo = rcITingWatchInfoDTO.getDeviceNo();
                        if (!getDeviceUtil().isConnect()) {
                            getDeviceUtil().getConnectFunction().doConnect(rcITingWatchInfoDTO, connectListener);
                        } else {
                            RCToast.TestCenter(context, "设备已经连接");
                        }
                    }
                } else {
                    RCToast.TestCenter(context, "未绑定设备");
                }

            }
        });
    }

    /**
     * Callbacks for connection attempts made in doConnectDevice; only onConnect and notInit do
     * more than show a toast.
     */
    private ITingConnectListener connectListener = new ITingConnectListener() {
        @Override
        public void startConnect() {
            RCToast.TestCenter(context, "开始连接设备");
        }

        @Override
        public void onConnect() {
            RCToast.TestCenter(context, "设备连接成功");
            // After a successful connection, location is requested only when the weather
            // preference allows it.
            if (PreferncesUserInfo.isTimeGetWeatherInfo()) {
                LocationUtil.getInstance(context).getLocationInfo();
            }
        }

        @Override
        public void disConnect() {
            RCToast.TestCenter(context, "设备断开连接");
        }

        @Override
        public void notInit() {
            // When the watch reports it is not initialised, the bound watch is unbound on the
            // server; only on success is the user told and the SDK connection dropped, and an
            // unbind error is ignored.
            DeviceUtil.isHasBindDevice(context, new DeviceListener() {
                @Override
                public void hasBinding(boolean hasBinding, final RCITingWatchInfoDTO rcITingWatchInfoDTO) {
                    if (hasBinding) {
                        DeviceUtil.unbindDevice(context, rcITingWatchInfoDTO, new IRCPostListener() {
                            @Override
                            public void getDataSuccess() {
                                ToastUtil.showToast(context, R.string.device_not_init);
                                RCITingDeviceUtil.getInstance(context).getConnectFunction().disconnect();
                            }

                            @Override
                            public void getDataError(int errorcode, String msg) {

                            }
                        });
                    } else {
                        RCToast.TestCenter(context, "未绑定设备");
                    }
                }
            });

        }

        @Override
        public void onError(int errorcode, String msg) {
        }
    };


    /**
     * Fetches the SDK instance on first use and caches it; it depends on context, which onCreate
     * sets.
     */
    public RCITingDeviceUtil getDeviceUtil() {
        if (deviceUtil == null) {
            deviceUtil = RCITingDeviceUtil.getInstance(context);
        }
        return deviceUtil;
    }

    private RCITingDeviceUtil deviceUtil;


    private void initTimer() {
        // Any earlier timer is cancelled before a new one replaces it, so repeated calls do not
        // leave two copies of a task running.
        if (taskRecords != null) {
            taskRecords.cancel();
        }
        this.taskRecords = new Timer();
        // Both tasks first run 10000 ms after scheduling; the records task then repeats every
        // 120000 ms and the upload task every 60000 ms.
        taskRecords.schedule(new TaskRecords(), 10000, Minute_600);
        if (timerUploads != null) {
            timerUploads.cancel();
        }
        this.timerUploads = new Timer();
        timerUploads.schedule(new TaskUpload(), 10000, Minute_30);
    }

    /**
     * Cancelling stops future runs of each timer's task; the fields are nulled so a later
     * initTimer starts fresh.
     */
    private void closeTimer() {
        if (taskRecords != null) {
            taskRecords.cancel();
            taskRecords = null;
        }
        if (timerUploads != null) {
            timerUploads.cancel();
            timerUploads = null;
        }
    }

    private void initHandler() {
        // This runs from onCreate, so the no-argument Handler binds to that thread's Looper, and
        // handleMessage runs there rather than on the Timer threads.
        timeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TASK_UPLOAD:
                        // Uploads only while the SDK user is logged in; otherwise the tick is only
                        // logged.
                        if (RCSPUserInfo.isSDKLogin()) {
                            getDeviceUtil().uploadData();
                        } else {
                            RCLog.e(TAG, "未登录");
                        }
                        break;
                    case TASK_RCORDS:
                        RCLog.i(TAG, "FIVE_MINUTES->");
                        if (RCSPUserInfo.isSDKLogin()) {
                            RCLog.i(TAG, "数据获取保活线程运行-有登录");
                            // Fetches watch data only when a device number has been recorded and
                            // the link is up; otherwise it calls doConnectDevice again, so each
                            // records tick retries the connection. When logged out, any connection
                            // is dropped.
                            if (!lastConnectInfo.equals("") && getDeviceUtil().isConnect()) {
                                getDeviceUtil().doGetWatchData();
                            } else {
                                doConnectDevice();
                            }
                        } else {
                            RCLog.i(TAG, "数据获取保活线程运行-没有登录");
                            getDeviceUtil().getConnectFunction().disconnect();
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private class TaskRecords extends TimerTask {

        @Override
        public void run() {
            RCLog.d(TAG, "10s定时任务：" + RCDateUtil.getFormatNow("HHmmssSSS"));
            // Runs on the Timer thread and only posts TASK_RCORDS to timeHandler.
            Message msg = new Message();
            msg.what = TASK_RCORDS;
            timeHandler.sendMessage(msg);
        }
    }

    private class TaskUpload extends TimerTask {

        @Override
        public void run() {
            RCLog.d(TAG, "5分钟定时任务：" + RCDateUtil.getFormatNow("HHmmssSSS"));
            // Runs on the Timer thread and only posts TASK_UPLOAD to timeHandler.
            Message msg = new Message();
            msg.what = TASK_UPLOAD;
            timeHandler.sendMessage(msg);
        }
    }


}
