/*
 * Queries or sets the automatic sleep window under command 0x52. The set constructor sends the
 * switch and the start and end times as five bytes, and parseResponse copies the same five bytes
 * from either reply into bluetoothVar.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 自动睡眠命令 0x52: on/off, start hour, start minute, end hour, end minute.
 */
public class AutoSleepCommand extends BaseCommand {

    public AutoSleepCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x52, flagID, commandNo);
    }

    public AutoSleepCommand(IBluetoothResultCallback resultCallback, int flagID, byte value, byte startHour,
                            byte startMin, byte endHour, byte endMin) {
        // The body order here, switch first, is the order parseResponse reads back.
        super(resultCallback, (byte) 0x52, (byte) 0x71, flagID, new byte[]{value, startHour, startMin, endHour, endMin});
    }

    /**
     * Query and set are answered with the five bytes the set sends.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Only a reply of exactly five bytes is stored; any other length returns -1 and changes
        // nothing.
        if (5 == length) {
            // Each byte is masked with 0xff so it is stored as an unsigned value from 0 to 255.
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
