/*
 * Builds the reminder command with action 0x71, using group 0xB6 when isSend is true and 0xD6
 * otherwise. The body is the ID, the switch, then startTime in two bytes, so len must be at least
 * 4.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class ReminderSetCommand extends BaseCommand {

    /**
     * 闹钟提醒命令
     * @param len 2byte 不定长度
     * @param reminderID 1 byte 提醒ID
     * @param remidnerSwitch 1 byte 提醒开关
     * @param startTime 2 byte 从0点开始的分钟
     */
    public ReminderSetCommand(IBluetoothResultCallback callback, int len, int reminderID, int remidnerSwitch,
                              int startTime, boolean isSend) {
        super(callback, isSend ? (byte) 0xB6 : (byte) 0xD6, (byte) 0x71);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        byte[] data = new byte[len];
        data[0] = (byte) reminderID;
        data[1] = (byte) remidnerSwitch;
        // Per the parameter doc this is minutes from midnight, so 8:30 is passed as 510.
        byte[] time = ByteUtils.intToLeBytes(startTime, 2);
        System.arraycopy(time, 0, data, 2, time.length);
        super.setDataLength(lenBytes);
        super.setData(data);
    }
}
