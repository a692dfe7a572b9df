/*
 * Sends command 33 with the single content byte 0x01 and leaves the reply to checkReply, matched
 * against command 33. It stores nothing in bluetoothVar.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ToggleSetting extends BaseCommand {
    public ToggleSetting(IBluetoothResultCallback callback) {
        super(callback, (byte) 33);
        byte[] commandContent = new byte[1];
        commandContent[0] = 0x01;
        setContent(commandContent);
    }

    @Override
    public int parseResponse(int length, byte type, byte[] content) {
        return checkReply(type, content, (byte) 33);
    }
}
