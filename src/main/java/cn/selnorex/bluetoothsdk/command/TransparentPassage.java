package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

/**
 * The transparent channel: data for the watch's own apps (command 0xE3 out, characteristic 8005
 * in). Codes 661/662 for the sends, 663 data from the watch, 664/665 opening the channel.
 */
public enum TransparentPassage {
    INSTANCE;

    PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    int transportType = 2;

    /**
     * Listens to the watch's transparent data (null stops); reports 665 when the connected watch
     * offers the channel, onFail(664) when it does not.
     */
    public void setCallBack(final ResultCallBack callBack) {
        if (callBack == null) {
            bluetoothCall.registerTransparentPassage(null);
            return;
        }
        bluetoothCall.registerTransparentPassage(new IListenDeviceDataCallback() {
            @Override
            public void onListenData(String mac, byte[] data) {
                callBack.onSuccess(ResultCallBack.TYPE_TRANSPARENT_PASSAGE_DATA, data);
            }
        });
        Boolean[] services = bluetoothCall.getDeviceSupportService(AppConfig.macAddress);
        if (services != null && services.length > 3 && Boolean.TRUE.equals(services[3])) {
            callBack.onSuccess(ResultCallBack.TYPE_OPEN_TRANSPARENT_PASSAGE_SUCCESS);
        } else {
            callBack.onFail(ResultCallBack.TYPE_OPEN_TRANSPARENT_PASSAGE_FAIL);
        }
    }

    /** Sends data the watch answers; 661 with the answer bytes. */
    public void sendCommandForCheck(final ResultCallBack callBack, byte[] data) {
        bluetoothCall.sendCheckTransparentCommand(result(callBack, ResultCallBack.TYPE_SEND_TRANSPARENT_COMMAND_FOR_CHECK), data,
                transportType, AppConfig.macAddress);
    }

    /** Sends data the watch only takes; 662 once it is acknowledged. */
    public void sendCommandForSet(final ResultCallBack callBack, byte[] data) {
        bluetoothCall.sendSetTransparentCommand(result(callBack, ResultCallBack.TYPE_SEND_TRANSPARENT_COMMAND_FOR_SET), data,
                transportType, AppConfig.macAddress);
    }

    private IBluetoothResultCallback result(ResultCallBack callBack, int code) {
        return Reports.report(bluetoothCall, callBack, code, new Reports.Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                return Reports.values(var.transparentData);
            }
        });
    }
}
