/*
 * Tracks one watch, the address in AppConfig.macAddress, on top of MBluetooth and
 * BluetoothConnectionManager. init registers a state listener once and starts the service; connect
 * and disconnect store callbacks that the listener fires later. The field linkUp is the listener's
 * memory of the last reported state, and it lets the listener tell a fresh connection from a
 * repeated report and a dropped link from a failed attempt. init must run before connect, because
 * apart from the immediate answers only the listener calls the stored callbacks.
 */
package cn.selnorex.bluetoothsdk.command;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothAppContext;
import cn.selnorex.bluetooth.BluetoothConnectionManager;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.bitmap.DebugLog;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

/**
 * Connection of the app's watch (AppConfig.macAddress). The connect callback hears 0 (connected)
 * and 1 (the link dropped), or onFail(0) when the watch could not be connected; the disconnect
 * callback hears 1 once the link is down.
 */
public enum ConnectionManager {
    INSTANCE;

    private static final String TAG = "ConnectionManager";

    private final PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    private ResultCallBack connectCallBack;
    private ResultCallBack disconnectCallBack;
    private ResultCallBack realHeartRateCallBack;
    /**
     * Passed to every connect call, including the one in restart; setAutoReconnect also pushes it
     * to the current watch.
     */
    private boolean autoReconnect = true;
    /** whether the app's watch was connected at the last report */
    private boolean linkUp;
    /**
     * Guards against adding stateListener twice when init is called again.
     */
    private boolean listening;

    private final BluetoothConnectionManager.ConnectionStateListener stateListener = new BluetoothConnectionManager.ConnectionStateListener() {
        @Override
        public void onConnectionStateChanged(String mac, boolean connected) {
            // Reports for other addresses are ignored, so after connect switches watches only the
            // new address drives the callbacks.
            if (mac == null || !mac.equals(AppConfig.macAddress)) {
                return;
            }
            boolean wasUp = linkUp;
            linkUp = connected;
            DebugLog.log(TAG, "连接状态 : " + mac + " " + connected);
            if (connected) {
                // Only a change from down to up is reported, so a repeated connected report for
                // the same link does not fire onSuccess twice.
                if (!wasUp && connectCallBack != null) {
                    connectCallBack.onSuccess(ResultCallBack.TYPE_CONNECT, mac);
                }
                return;
            }
            // The disconnect callback is taken and cleared before it runs, so it fires once and a
            // later drop goes to the connect callback instead.
            ResultCallBack disconnect = disconnectCallBack;
            disconnectCallBack = null;
            if (disconnect != null) {
                disconnect.onSuccess(ResultCallBack.TYPE_DISCONNECT, mac);
            } else if (connectCallBack != null) {
                // wasUp separates a drop from a failed attempt: a link that was up is reported as
                // TYPE_DISCONNECT, and one that never came up is reported as onFail.
                if (wasUp) {
                    connectCallBack.onSuccess(ResultCallBack.TYPE_DISCONNECT, mac);
                } else {
                    connectCallBack.onFail(ResultCallBack.TYPE_CONNECT);
                }
            }
        }
    };

    public boolean init(Context context) {
        if (context == null) {
            return false;
        }
        BluetoothAppContext.INSTANCE.init(context);
        if (!listening) {
            BluetoothConnectionManager.INSTANCE.addConnectionStateListener(stateListener);
            listening = true;
        }
        bluetoothCall.startService();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Returns true only when the system has a Bluetooth adapter; the service is started either
        // way.
        return manager != null && manager.getAdapter() != null;
    }

    public void connect(ResultCallBack callBack, String mac) {
        connectCallBack = callBack;
        if (TextUtils.isEmpty(mac)) {
            if (callBack != null) {
                callBack.onFail(ResultCallBack.TYPE_CONNECT);
            }
            return;
        }
        // A new address resets linkUp, so its first connected report counts as a change and
        // reaches the callback.
        if (!mac.equals(AppConfig.macAddress)) {
            linkUp = false;
        }
        AppConfig.macAddress = mac;
        // the notifications (MessageNotifier) go to AppConfig.targetDevices
        AppConfig.targetDevices = new String[]{mac};
        // An already connected watch is reported at once, and no connect is issued.
        if (bluetoothCall.isConnect(mac)) {
            linkUp = true;
            if (callBack != null) {
                callBack.onSuccess(ResultCallBack.TYPE_CONNECT, mac);
            }
            return;
        }
        bluetoothCall.connect(mac, autoReconnect, true);
    }

    public void disconnect(ResultCallBack callBack) {
        String mac = AppConfig.macAddress;
        // There is nothing to wait for when there is no address, or when the watch is neither
        // connected nor remembered as up. The callback is then answered at once instead of being
        // stored for the listener.
        if (TextUtils.isEmpty(mac) || (!bluetoothCall.isConnect(mac) && !linkUp)) {
            // nothing up: stop any connect or reconnect still going on
            if (!TextUtils.isEmpty(mac)) {
                bluetoothCall.disConnect(mac);
            }
            linkUp = false;
            if (callBack != null) {
                callBack.onSuccess(ResultCallBack.TYPE_DISCONNECT, mac);
            }
            return;
        }
        // Stored so the listener answers it when the down report for this address arrives.
        disconnectCallBack = callBack;
        bluetoothCall.disConnect(mac);
    }

    public boolean isConnected() {
        return !TextUtils.isEmpty(AppConfig.macAddress) && bluetoothCall.isConnect(AppConfig.macAddress);
    }

    public void setAutoReconnect(boolean isAutoReconnect) {
        autoReconnect = isAutoReconnect;
        if (!TextUtils.isEmpty(AppConfig.macAddress)) {
            bluetoothCall.setIsAutoReconnect(AppConfig.macAddress, isAutoReconnect);
        }
    }

    /** Ends the SDK: the watch is disconnected and the Bluetooth service stopped. */
    public void end() {
        if (!TextUtils.isEmpty(AppConfig.macAddress)) {
            bluetoothCall.disConnect(AppConfig.macAddress);
        }
        bluetoothCall.endService();
        // Cleared so that the first connected report after restart is treated as a new connection.
        linkUp = false;
    }

    /** Starts the Bluetooth service again and reconnects the watch that was used last. */
    public void restart() {
        bluetoothCall.startService();
        if (!TextUtils.isEmpty(AppConfig.macAddress)) {
            bluetoothCall.connect(AppConfig.macAddress, autoReconnect, true);
        }
    }

    /**
     * Real-time heart rate from the sensor channel: 530 when switched on, 532 with each value,
     * 531 (to the previous callback) when switched off with null.
     */
    public void setRealHeartRateCallBack(ResultCallBack callBack) {
        // The old callback is kept so that switching off can tell it the channel closed.
        ResultCallBack previous = realHeartRateCallBack;
        realHeartRateCallBack = callBack;
        if (callBack == null) {
            bluetoothCall.register8004CallBack(null);
            if (previous != null) {
                previous.onSuccess(ResultCallBack.TYPE_CLOSE_HEART_RATE);
            }
            return;
        }
        bluetoothCall.register8004CallBack(new IListenDeviceDataCallback() {
            @Override
            public void onListenData(String mac, byte[] data) {
                // Reads the field at each event rather than capturing callBack, so a replaced
                // callback gets the next value. The first byte is taken unsigned, so 0xB4 is
                // reported as 180.
                ResultCallBack cb = realHeartRateCallBack;
                if (cb != null && data != null && data.length > 0) {
                    cb.onSuccess(ResultCallBack.TYPE_REAL_TIME_HEART_RATE_DATA, data[0] & 0xff);
                }
            }
        });
        callBack.onSuccess(ResultCallBack.TYPE_OPEN_HEART_RATE);
    }

    public void set8002CallBack(final ResultCallBack callBack) {
        // A null callback passes null to the register call; otherwise each raw packet is forwarded
        // under code 0x8002 together with the sender's address.
        bluetoothCall.register8002CallBack(callBack == null ? null : new IListenDeviceDataCallback() {
            @Override
            public void onListenData(String mac, byte[] data) {
                callBack.onSuccess(0x8002, mac, data);
            }
        });
    }

    public void set8004CallBack(final ResultCallBack callBack) {
        // Registers on the same 8004 channel that setRealHeartRateCallBack uses, forwarding each
        // raw packet under code 0x8004.
        bluetoothCall.register8004CallBack(callBack == null ? null : new IListenDeviceDataCallback() {
            @Override
            public void onListenData(String mac, byte[] data) {
                callBack.onSuccess(0x8004, mac, data);
            }
        });
    }

    /** Sends a frame built by hand; needResponse: the watch answers it. */
    public void sendCustomCommand(byte[] frame, boolean needResponse) {
        bluetoothCall.sendCustomLeaf(null, frame, needResponse, false, 2, AppConfig.macAddress);
    }

    /** Sends a frame built by hand and reports the watch's answer payload under 1100. */
    public void sendTestCommand(final ResultCallBack callBack, byte[] frame) {
        // Once the send succeeds, the answer payload is read from the watch's BluetoothVar as
        // customResponseByteArray. When there is no BluetoothVar for the address, nothing is
        // reported.
        bluetoothCall.sendCustomLeaf(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_TEST_COMMAND, var.customResponseByteArray);
                }
            }

            @Override
            public void onFail(String mac) {
                if (callBack != null) {
                    callBack.onFail(ResultCallBack.TYPE_TEST_COMMAND);
                }
            }
        }, frame, true, false, 2, AppConfig.macAddress);
    }

    public Boolean[] getDeviceSupportService() {
        return bluetoothCall.getDeviceSupportService(AppConfig.macAddress);
    }
}
