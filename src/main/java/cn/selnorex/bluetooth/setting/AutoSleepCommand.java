/*
 * Builds the auto sleep setting as command 0x0C with four one-byte fields; AckCommand takes the
 * watch's generic acknowledgement of 0x0C as the result.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 自动睡眠 Auto sleep: on/off, start hour, start minute, end hour
 */
public class AutoSleepCommand extends AckCommand {

    public AutoSleepCommand(IBluetoothResultCallback callback, int isOpen, int startHour, int startMinute, int endHour) {
        super(callback, (byte) 0x0C);
        byte[] commandContent = new byte[4];
        // Each int is cast to one byte, so only its low eight bits are sent.
        commandContent[0] = (byte) (isOpen);
        commandContent[1] = (byte) (startHour);
        commandContent[2] = (byte) (startMinute);
        commandContent[3] = (byte) (endHour);
        setContent(commandContent);
    }
}
