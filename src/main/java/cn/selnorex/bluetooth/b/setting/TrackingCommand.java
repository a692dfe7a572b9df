/*
 * Builds packets for command 26, either a query with type 112 or a single type byte with type 113,
 * and parses the reply into bluetoothVar.trackingStatus.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 追踪状态命令
 */
public class TrackingCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Any non-empty reply returns 0, even when its type byte is not 0 and nothing is stored.
        if (0 < length) {
            byte type = dataBytes[0];
            if (type == 0) {
                // The status is inverted here: byte 1 equal to 0 stores true, and any non-zero
                // byte stores false.
                bluetoothVar.trackingStatus = dataBytes[1] == 0;
            }
            code = 0;
        }
        return code;
    }

    public TrackingCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 26, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public TrackingCommand(IBluetoothResultCallback resultCallback, int flagID, byte type) {
        super(resultCallback, (byte) 26, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // Only the type byte is sent. Unlike the reply, the set packet has no second status byte.
        byte[] body = new byte[]{ type };
        super.setHeader(id);
        super.setBody(body);
    }
}
