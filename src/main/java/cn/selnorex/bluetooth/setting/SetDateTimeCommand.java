/*
 * Builds command 0x01, which sets the watch clock from six one-byte fields; AckCommand checks the
 * acknowledgement.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 设置日期时间 Set date and time: year - 2000, month, day, hour, minute, second
 */
public class SetDateTimeCommand extends AckCommand {

    public SetDateTimeCommand(IBluetoothResultCallback callback, int year, int month, int day, int hour, int minute, int second) {
        super(callback, (byte) 0x01);
        byte[] commandContent = new byte[6];
        // The year is sent as an offset from 2000, so 2035 goes out as 35; a year below 2000 or
        // above 2255 wraps within the byte.
        commandContent[0] = (byte) (year - 2000);
        commandContent[1] = (byte) (month);
        commandContent[2] = (byte) (day);
        commandContent[3] = (byte) (hour);
        commandContent[4] = (byte) (minute);
        commandContent[5] = (byte) (second);
        setContent(commandContent);
    }
}
