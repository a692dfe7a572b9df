/*
 * Sends a reminder's hour and minute as two bytes under command 9, taking only those two fields
 * from the ReminderBT. checkReply judges the acknowledgement against command 9.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * @description Sends a reminder's hour and minute
 */
public class ReminderTime extends BaseCommand {

    public ReminderTime(IBluetoothResultCallback callback, ReminderBT bean) {
        super(callback, (byte) 9);
        byte[] commandContent = new byte[2];
        // Each value is cast to a byte, so only its low eight bits go out.
        commandContent[0] = (byte) bean.hour;
        commandContent[1] = (byte) bean.min;
        setContent(commandContent);
    }

    @Override
    public int parseResponse(int type, byte subType, byte[] content) {
        return checkReply(subType, content, (byte) 9);
    }

}
