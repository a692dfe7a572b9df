package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 心率报警阈值命令 0x54: low threshold, high threshold, on/off.
 */
public class HeartRateAlarmThresholdCommand extends BaseCommand {

    public HeartRateAlarmThresholdCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x54, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public HeartRateAlarmThresholdCommand(IBluetoothResultCallback resultCallback, int flagID, byte lowHeartRate,
                                          byte highHeartRate, boolean enable) {
        super(resultCallback, (byte) 0x54, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[]{lowHeartRate, highHeartRate, (byte) (enable ? 1 : 0)};
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * Query and set are answered with the three bytes the set sends.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (3 == length) {
            bluetoothVar.heartRateAlarmLow = dataBytes[0] & 0xff;
            bluetoothVar.heartRateAlarmHigh = dataBytes[1] & 0xff;
            bluetoothVar.heartRateAlarmSwitch = dataBytes[2] & 0xff;
            code = 0;
        }
        return code;
    }
}
