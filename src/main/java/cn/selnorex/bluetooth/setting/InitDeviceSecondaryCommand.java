/*
 * Builds command 0x08 with two one-byte fields, stride length mode and then unit, and takes the
 * watch's generic acknowledgement of 0x08 as its result.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 初始化设备（第二部分）Init device, part 2: stride length mode and unit
 */
public class InitDeviceSecondaryCommand extends AckCommand {

    public InitDeviceSecondaryCommand(IBluetoothResultCallback callback, int strideLengthStatus, int unit) {
        super(callback, (byte) 0x08);
        byte[] commandContent = new byte[2];
        commandContent[0] = (byte) (strideLengthStatus);
        commandContent[1] = (byte) (unit);
        setContent(commandContent);
    }
}
