/*
 * Builds user-profile commands under group byte 48 and parses a five-byte reply into sex, age,
 * height and weight on the shared bluetoothVar. The setter form (sub-byte 113) packs the four
 * values into the layout that parseProfile reads back. That layout is one byte each for sex, age
 * and height at offsets 0 to 2, then weight as two little-endian bytes at offset 3. parseProfile
 * returns 0 on a five-byte reply, -1 on any other length, and -4 when there is no state.
 */
package cn.selnorex.bluetooth.profile;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * @description 用户信息 CONFIGURATION
 */
public class UserInfo extends BaseCommand {

    public UserInfo(IBluetoothResultCallback bluetoothResultCallback, int length, int value) {
        super(bluetoothResultCallback, (byte) 48, (byte) 112);
        byte[] commandId = ByteUtils.intToLeBytes(length, 2);
        byte[] commandContent = ByteUtils.intToLeBytes(value, length);
        setContentLength(commandId);
        setContent(commandContent);
    }

    /**
     * @description Stores sex, age, height and weight when the reply holds five bytes.
     */
    @Override
    public int parseProfile(int type, byte[] content) {
        int length = type;
        int resultCode = -1;
        if (bluetoothVar == null) {
            return -4;
        }
        if (length == 5) {
            // Sex, age and height are each read unsigned, so they range from 0 to 255.
            bluetoothVar.sex = content[0] & 0xff;
            bluetoothVar.age = content[1] & 0xff;
            bluetoothVar.height = content[2] & 0xff;
            bluetoothVar.weight = ByteUtils.readUnsignedLE(content, 3, 4);
            resultCode = 0;
        }
        return resultCode;
    }

    public UserInfo(IBluetoothResultCallback bluetoothResultCallback, int length, int sex, int age, int height, int weight) {
        super(bluetoothResultCallback, (byte) 48, (byte) 113);
        byte[] commandId = ByteUtils.intToLeBytes(length, 2);
        // length must be at least 5, because five bytes are copied in below. For example, weight
        // 300 lands as 0x2C, 0x01 at offsets 3 and 4.
        byte[] commandContent = new byte[length];
        byte[] sexBytes = ByteUtils.intToLeBytes(sex, 1);
        byte[] ageBytes = ByteUtils.intToLeBytes(age, 1);
        byte[] heightBytes = ByteUtils.intToLeBytes(height, 1);
        byte[] weightBytes = ByteUtils.intToLeBytes(weight, 2);
        System.arraycopy(sexBytes, 0, commandContent, 0, 1);
        System.arraycopy(ageBytes, 0, commandContent, 1, 1);
        System.arraycopy(heightBytes, 0, commandContent, 2, 1);
        System.arraycopy(weightBytes, 0, commandContent, 3, 2);
        setContentLength(commandId);
        setContent(commandContent);
    }

}
