/*
 * Builds the alarm command (group 0xBB, action 0x71) and packs a len-byte body whose layout
 * depends on clockNum.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class AlarmSetCommand extends BaseCommand {

    /**
     * 闹钟命令
     * @param len       数据长度
     * @param clockNum  1 byte Alarm编号，为0时只写入开关
     * @param clockSwitch  1 byte Alarm开关
     * @param daySwitch 2 byte Alarm周几闹钟
     * @param alarmInfo 写在周几闹钟之后、标签之前的数据
     * @param label 不定长度byte string Alarm标签
     */
    public AlarmSetCommand(IBluetoothResultCallback callback, int len, int clockNum, int clockSwitch,
                           int daySwitch, byte[] alarmInfo, byte[] label) {
        super(callback, (byte) 0xBB, (byte) 0x71);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        byte[] data = new byte[len];
        data[0] = (byte)clockNum;
        // Alarm number 0 writes only the switch byte at offset 1. Any other number writes the day
        // switches, alarmInfo and label instead, and clockSwitch is not sent.
        if (clockNum == 0) {
            data[1] = (byte)clockSwitch;
        } else {
            // With a null or empty label nothing past offset 0 is written, so the body is clockNum
            // followed by zeros. Otherwise len must cover 3 + alarmInfo.length + label.length,
            // e.g. 3 + 4 + 5 = 12.
            if (label != null && label.length > 0) {
                byte[] switchs = ByteUtils.intToLeBytes(daySwitch, 2);
                System.arraycopy(switchs, 0, data, 1, switchs.length);
                System.arraycopy(alarmInfo, 0, data, (1 + switchs.length), alarmInfo.length);
                System.arraycopy(label, 0, data, (1 + switchs.length + alarmInfo.length),
                        label.length);
            }
        }
        super.setDataLength(lenBytes);
        super.setData(data);
    }
}
