/*
 * Builds command 0x07, which carries the user's body data in seven bytes; every field but weight
 * takes one byte, and AckCommand checks the watch's reply as a generic acknowledgement.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 初始化设备 Init device: sex, age, height, weight (LE u16), step length, run step length
 */
public class InitDeviceCommand extends AckCommand {

    public InitDeviceCommand(IBluetoothResultCallback callback, int sex, int age, int height, int weight, int stepLength, int runStepLength) {
        super(callback, (byte) 0x07);
        byte[] commandContent = new byte[7];
        commandContent[0] = (byte) (sex);
        commandContent[1] = (byte) (age);
        commandContent[2] = (byte) (height);
        // Weight takes two bytes, low byte first, so 300 (0x012C) becomes 2C 01; height and both
        // step lengths keep only their low byte, so values above 255 wrap.
        commandContent[3] = (byte) (weight);
        commandContent[4] = (byte) (weight >> 8);
        commandContent[5] = (byte) (stepLength);
        commandContent[6] = (byte) (runStepLength);
        setContent(commandContent);
    }
}
