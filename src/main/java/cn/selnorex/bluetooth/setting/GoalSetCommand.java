/*
 * Builds the set-goal command 0x0A: one byte of goal type, then the goal value in four bytes;
 * AckCommand checks the reply.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 设置目标 Set goal: goal type (1-3) and value (LE u32)
 */
public class GoalSetCommand extends AckCommand {

    public GoalSetCommand(IBluetoothResultCallback callback, int goalType, int value) {
        super(callback, (byte) 0x0A);
        byte[] commandContent = new byte[5];
        commandContent[0] = (byte) (goalType);
        // The value is little-endian, so a goal of 10000 (0x2710) is sent as 10 27 00 00.
        commandContent[1] = (byte) (value);
        commandContent[2] = (byte) (value >> 8);
        commandContent[3] = (byte) (value >> 16);
        commandContent[4] = (byte) (value >> 24);
        setContent(commandContent);
    }
}
