package cn.selnorex.bluetoothsdk.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Results of BluetoothSDK.startScan.
 */
public interface BluetoothScanCallBack {

    /** a watch was seen */
    void onLeScan(BluetoothDevice device, int rssi);

    /** the scan ended: true when its time ran out, false when it was stopped */
    void onStopScan(boolean isTimeOut);
}
