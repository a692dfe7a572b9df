/*
 * Issues hardware test commands to the watch, namely flash, LCD, sensor, vibration and touch
 * checks plus writing a watch ID, through the MBluetooth singleton. Each operation has one fixed
 * code, 800 to 804 or 10000, which goes to both onSuccess and notifyFail. Every request carries
 * the shared retryCount and the AppConfig.macAddress read at call time.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

public enum WatchTestCommand {
    INSTANCE;
    /**
     * Package-private, so code in this package can replace the transport for all test calls.
     */
    PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    int retryCount = 2;
    private void notifyFail(ResultCallBack callBack,int errCode){
        if(callBack != null){
            callBack.onFail(errCode);
        }
    }

    /**
     * Reports 800 only if a BluetoothVar exists for the returned MAC; otherwise a success stays
     * silent.
     */
    public void testFlashLight(final ResultCallBack callBack){
        bluetoothCall.testFlash(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(800, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 800);
            }
        },retryCount, AppConfig.macAddress);
    }

    /**
     * Echoes the requested mode back as objects[0] with 801, rather than anything read from the
     * watch.
     */
    public void testLcdScreen(final ResultCallBack callBack,final int mode){
        bluetoothCall.testLCD(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if(callBack != null) {
                    callBack.onSuccess(801, new Object[]{mode});
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 801);
            }
        },mode,retryCount, AppConfig.macAddress);
    }

    /**
     * Returns sensorX, sensorY and sensorZ from BluetoothVar, in that order, with code 802.
     */
    public void testSensorData(final ResultCallBack callBack){
        bluetoothCall.testSensor(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(802, new Object[]{bluetoothVar.sensorX, bluetoothVar.sensorY,bluetoothVar.sensorZ});
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 802);
            }
        },retryCount, AppConfig.macAddress);
    }

    /**
     * state is forwarded to testShock, and success needs no BluetoothVar lookup.
     */
    public void testVibration(final ResultCallBack callBack,final boolean state){
        bluetoothCall.testShock(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if(callBack != null) {
                    callBack.onSuccess(803, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 803);
            }
        },state,retryCount, AppConfig.macAddress);
    }

    public void testTouchPanel(final ResultCallBack callBack, final int mode){
        bluetoothCall.testTouch(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if(callBack != null) {
                    callBack.onSuccess(804, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 804);
            }
        },mode,retryCount, AppConfig.macAddress);
    }

    /**
     * Uses 10000, outside the 8xx range, for both outcomes, and confirms success without a
     * BluetoothVar lookup.
     */
    public void writeWatchId(final ResultCallBack callBack, String watchId){
        bluetoothCall.writeWatchID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if(callBack != null) {
                    callBack.onSuccess(10000, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 10000);
            }
        },watchId,retryCount, AppConfig.macAddress);
    }
}
