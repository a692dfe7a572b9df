/*
 * Reacts to system Bluetooth broadcasts for the device service. ACL link events are logged, and a
 * lost link makes the device SDK disconnect when it belongs to the last connected watch. When the
 * adapter turns on, a connect request is posted on EventBus; when it turns off, the SDK connection
 * is dropped and a toast tells the user.
 */
package com.galrarix.iting.app.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrarix.iting.R;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.sdk.iting.RCITingDeviceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：
 * < 蓝牙状态相关广播
 */
public class BluetoothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The device extra is only read in the two ACL cases; adapter state-change broadcasts
        // carry no device, so it stays null there.
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                RCLog.i("蓝牙设备:" + bluetoothDevice.getName() + "已链接");
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                RCLog.i("蓝牙设备:" + bluetoothDevice.getName() + "已断开");
                // Disconnects only when the SDK reports a connection, a last connected device is
                // recorded and its device number equals the broadcast device's name; a different
                // Bluetooth device dropping out leaves the watch link alone.
                if (RCITingDeviceUtil.getInstance(context).isConnect() && RCITingDeviceUtil.getInstance(context).getConnectFunction().getLastConnectDeviceDTO() != null && RCITingDeviceUtil.getInstance(context).getConnectFunction().getLastConnectDeviceDTO().getDeviceNo().equals(bluetoothDevice.getName())) {
                    RCITingDeviceUtil.getInstance(context).getConnectFunction().disconnect();
                }
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // The default 0 matches none of the cases below, so a broadcast without the state
                // extra does nothing.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        RCLog.e("蓝牙已打开");
                        // DeviceService handles this event by looking up the bound watch and
                        // connecting to it.
                        EventBus.getDefault().post(new ServiceEvent(IServiceMessageType.MESSAGE_TYPE_CONNECT));
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        RCLog.e("蓝牙已关闭");
                        RCITingDeviceUtil.getInstance(context).getConnectFunction().disconnect();
                        ToastUtil.showToast(context, context.getString(R.string.bluetooth_not_connect));
                        break;
                }
                break;
        }
    }
}
