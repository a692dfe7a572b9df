/*
 * Builds the clear-goal command 0x0B, whose payload is one four-byte value; AckCommand checks the
 * watch's generic acknowledgement.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 清除目标 Clear goal: value (LE u32)
 */
public class GoalClearCommand extends AckCommand {

    public GoalClearCommand(IBluetoothResultCallback callback, int value) {
        super(callback, (byte) 0x0B);
        byte[] commandContent = new byte[4];
        // Low byte goes first, so 1000 (0x03E8) is sent as E8 03 00 00.
        commandContent[0] = (byte) (value);
        commandContent[1] = (byte) (value >> 8);
        commandContent[2] = (byte) (value >> 16);
        commandContent[3] = (byte) (value >> 24);
        setContent(commandContent);
    }
}
