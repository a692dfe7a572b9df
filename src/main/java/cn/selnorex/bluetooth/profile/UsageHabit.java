/*
 * Builds usage-habit commands under group byte 49 and reads the one-byte habit value back into the
 * shared bluetoothVar state. The value form sends sub-byte 112 and the type form sends sub-byte
 * 113 with a single type byte. parseProfile returns 0 when it stores the value, -1 for any other
 * reply length, and -4 when there is no state.
 */
package cn.selnorex.bluetooth.profile;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * @description 使用习惯 Usage habits
 */
public class UsageHabit extends BaseCommand {

    public UsageHabit(IBluetoothResultCallback bluetoothResultCallback, int length, int value) {
        super(bluetoothResultCallback, (byte) 49, (byte) 112);
        byte[] commandId = ByteUtils.intToLeBytes(length, 2);
        // The value is spread over `length` little-endian bytes, and that same length also goes
        // out as the two-byte content length.
        byte[] commandContent = ByteUtils.intToLeBytes(value, length);
        setContentLength(commandId);
        setContent(commandContent);
    }

    /**
     * @description Stores the usage habit when the reply holds one byte.
     */
    @Override
    public int parseProfile(int type, byte[] content) {
        byte[] receivePacket = content;
        int length = type;
        int resultCode = -1;
        if (bluetoothVar == null) {
            return -4;
        }
        if (length == 1) {
            // Masking with 0xff keeps the value in 0 to 255.
            bluetoothVar.usageHabits = receivePacket[0] & 0xff;
            resultCode = 0;
        }
        return resultCode;
    }

    public UsageHabit(IBluetoothResultCallback bluetoothResultCallback, int length, byte type) {
        super(bluetoothResultCallback, (byte) 49, (byte) 113);
        byte[] commandId = ByteUtils.intToLeBytes(length, 2);
        byte _type = type;
        byte[] commandContent = new byte[]{_type};
        setContentLength(commandId);
        setContent(commandContent);
    }
}
