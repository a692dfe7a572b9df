/*
 * Builds packets for command 18, either a query with type 112 or a one-byte mode set with type
 * 113, and stores a one-byte reply unsigned in bluetoothVar.workMode.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 工作模式命令
 */
public class WorkModeCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        // Returns -4 if no bluetoothVar is attached, so the reply is never parsed into a missing
        // target.
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Only a one-byte reply is accepted; other lengths return -1.
        if (1 == length) {
            bluetoothVar.workMode = dataBytes[0] & 0xff;
            code = 0;
        }
        return code;
    }

    public WorkModeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 18, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // As in the other queries, flagID is the length argument for encoding commandNo, and the
        // header takes flagID in two bytes.
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public WorkModeCommand(IBluetoothResultCallback resultCallback, int flagID, byte workMode) {
        super(resultCallback, (byte) 18, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[]{ workMode };
        super.setHeader(id);
        super.setBody(body);
    }
}
