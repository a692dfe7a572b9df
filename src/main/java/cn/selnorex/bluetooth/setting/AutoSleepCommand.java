package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 自动睡眠 Auto sleep: on/off, start hour, start minute, end hour
 */
public class AutoSleepCommand extends BaseCommand {

    public AutoSleepCommand(IBluetoothResultCallback callback, int isOpen, int startHour, int startMinute, int endHour) {
        super(callback, (byte) 0x0C);
        byte[] commandContent = new byte[4];
        commandContent[0] = (byte) (isOpen);
        commandContent[1] = (byte) (startHour);
        commandContent[2] = (byte) (startMinute);
        commandContent[3] = (byte) (endHour);
        setContent(commandContent);
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        // The outcome is judged by checkReply against command 0x0C.
        return checkReply(subType, content, (byte) 0x0C);
    }
}
