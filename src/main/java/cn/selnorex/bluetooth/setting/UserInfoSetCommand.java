package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 设置用户信息 Set user info: age, sex, height (cm), weight (0.01 kg, LE u16)
 */
public class UserInfoSetCommand extends AckCommand {

    public UserInfoSetCommand(IBluetoothResultCallback callback, int age, int sex, int height, int weight) {
        super(callback, (byte) 0x05);
        byte[] commandContent = new byte[5];
        commandContent[0] = (byte) (age);
        commandContent[1] = (byte) (sex);
        commandContent[2] = (byte) (height);
        commandContent[3] = (byte) (weight);
        commandContent[4] = (byte) (weight >> 8);
        setContent(commandContent);
    }
}
