package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 自动睡眠命令 0x52: on/off, start hour, start minute, end hour, end minute.
 */
public class AutoSleepCommand extends BaseCommand {

    public AutoSleepCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x52, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public AutoSleepCommand(IBluetoothResultCallback resultCallback, int flagID, byte value, byte startHour,
                            byte startMin, byte endHour, byte endMin) {
        super(resultCallback, (byte) 0x52, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[]{value, startHour, startMin, endHour, endMin};
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * Query and set are answered with the five bytes the set sends.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (5 == length) {
            bluetoothVar.autoSleepValue = dataBytes[0] & 0xff;
            bluetoothVar.autoSleepStartHour = dataBytes[1] & 0xff;
            bluetoothVar.autoSleepStartMin = dataBytes[2] & 0xff;
            bluetoothVar.autoSleepEndHour = dataBytes[3] & 0xff;
            bluetoothVar.autoSleepEndMin = dataBytes[4] & 0xff;
            code = 0;
        }
        return code;
    }
}
