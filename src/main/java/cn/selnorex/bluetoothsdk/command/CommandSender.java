package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;

/**
 * Sends a frame built by hand ({@code 6F cmd action lenLo lenHi payload 8F}) to the current watch,
 * wrapped in a CustomResponseCommand; no result is reported.
 */
public enum CommandSender {
    INSTANCE;

    private final PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    /**
     * @param frame        the whole frame
     * @param needResponse true when the watch answers it (the send loop waits for the reply)
     */
    public void sendCommand(byte[] frame, boolean needResponse) {
        bluetoothCall.sendCustomLeaf(null, frame, needResponse, false, 2, AppConfig.macAddress);
    }
}
