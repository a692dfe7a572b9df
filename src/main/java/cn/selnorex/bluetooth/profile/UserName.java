/*
 * Sends and reads a 16-byte user name field under group byte 50, stores a parsed name in the
 * shared bluetoothVar and logs it. The setter (sub-byte 113) zero-pads or truncates the name to
 * exactly 16 bytes, and parseProfile accepts only a 16-byte reply. parseProfile returns 0 when it
 * stores the name, 1 for any other length, -1 if decoding throws, and -4 when there is no state.
 */
package cn.selnorex.bluetooth.profile;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.Arrays;

/**
 * @description 用户名字 Name
 */
public class UserName extends BaseCommand {

    public UserName(IBluetoothResultCallback bluetoothResultCallback, int length, int value) {
        super(bluetoothResultCallback, (byte) 50, (byte) 112);
        byte[] commandId = ByteUtils.intToLeBytes(length, 2);
        byte[] commandContent = ByteUtils.intToLeBytes(value, length);
        setContentLength(commandId);
        setContent(commandContent);
    }

    /**
     * @description Stores the user name when the reply holds 16 bytes.
     */
    @Override
    public int parseProfile(int type, byte[] content) {
        int resultCode = -1;
        if (bluetoothVar == null) {
            return -4;
        }
        if (type == 16) {
            try {
                //Names take at most 16 bytes
                String userName = new String(Arrays.copyOfRange(content, 0, type));
                bluetoothVar.userName = userName;
                BluetoothLogger.log(BaseCommand.TAG, "userName : " + userName);
                resultCode = 0;
            } catch (Exception ignored) {
            }
        } else {
            resultCode = 1;
        }
        return resultCode;
    }

    public UserName(IBluetoothResultCallback bluetoothResultCallback, int length, String userName) {
        super(bluetoothResultCallback, (byte) 50, (byte) 113);
        byte[] commandId = ByteUtils.intToLeBytes(length, 2);
        //Names take at most 16 bytes
        byte[] commandContent = new byte[16];
        // The name is encoded with the platform default charset. A name longer than 16 bytes is
        // cut at byte 16, which can split a multi-byte character.
        byte[] userNameBytes = userName.getBytes();
        System.arraycopy(userNameBytes, 0, commandContent, 0, userNameBytes.length > 16 ? 16 : userNameBytes.length);
        setContentLength(commandId);
        setContent(commandContent);
    }

}
