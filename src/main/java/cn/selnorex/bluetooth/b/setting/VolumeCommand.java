/*
 * Builds packets for command 9, either a query with type 112 or a one-byte volume set with type
 * 113, and logs each one. A one-byte reply is stored in bluetoothVar.volume.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 音量命令
 */
public class VolumeCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Replies of any length other than one byte return -1, and the earlier volume is kept.
        if (1 == length) {
            // Stored unsigned, so 0xFF becomes 255 and not -1.
            bluetoothVar.volume = dataBytes[0] & 0xff;
            code = 0;
        }
        return code;
    }

    public VolumeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 9, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        BluetoothLogger.log(TAG, "查询 : 准备获取音量值...");
        super.setHeader(id);
        super.setBody(body);
    }

    public VolumeCommand(IBluetoothResultCallback resultCallback, int flagID, byte volume) {
        super(resultCallback, (byte) 9, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // The byte is sent as given, so the caller keeps it within whatever range the device
        // accepts.
        byte[] body = new byte[]{ volume };
        BluetoothLogger.log(TAG, "设置 : 准备设置音量值...");
        super.setHeader(id);
        super.setBody(body);
    }
}
