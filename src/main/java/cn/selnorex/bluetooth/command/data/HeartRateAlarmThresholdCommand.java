/*
 * Queries or sets the heart-rate alarm under command 0x54. The set constructor sends the low
 * threshold, the high threshold and a switch byte, and either reply is copied into three
 * bluetoothVar fields.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 心率报警阈值命令 0x54: low threshold, high threshold, on/off.
 */
public class HeartRateAlarmThresholdCommand extends BaseCommand {

    public HeartRateAlarmThresholdCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x54, flagID, commandNo);
    }

    public HeartRateAlarmThresholdCommand(IBluetoothResultCallback resultCallback, int flagID, byte lowHeartRate,
                                          byte highHeartRate, boolean enable) {
        // enable is sent as byte 1 or 0.
        super(resultCallback, (byte) 0x54, (byte) 0x71, flagID, new byte[]{lowHeartRate, highHeartRate, (byte) (enable ? 1 : 0)});
    }

    /**
     * Query and set are answered with the three bytes the set sends.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // A reply of any length other than three returns -1 and keeps the stored thresholds;
        // masking stores a byte such as 0xB4 as 180, not -76.
        if (3 == length) {
            bluetoothVar.heartRateAlarmLow = dataBytes[0] & 0xff;
            bluetoothVar.heartRateAlarmHigh = dataBytes[1] & 0xff;
            bluetoothVar.heartRateAlarmSwitch = dataBytes[2] & 0xff;
            code = 0;
        }
        return code;
    }
}
