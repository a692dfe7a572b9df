/*
 * Builds the outgoing packet for command 33 and writes its reply into the inherited bluetoothVar.
 * The commandNo constructor uses type 112, the two-byte constructor uses type 113, and
 * parseResponse fills analogModeType and analogModeScale.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 指针模式命令
 */
public class AnalogModeCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        // Returns -4 when no bluetoothVar is attached, -1 for an empty reply and 0 once the fields
        // are set.
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (0 < length) {
            bluetoothVar.analogModeType  = dataBytes[0] & 0xff;
            // Only a byte equal to 1 sets the scale flag, so a reply of {3, 1} gives type 3 and
            // scale true, while {3, 2} gives scale false.
            bluetoothVar.analogModeScale = (dataBytes[1] & 0xff) == 1;
            code = 0;
        }
        return code;
    }

    public AnalogModeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 33, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // flagID is the length argument here, and the same flagID also becomes the two-byte
        // header.
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public AnalogModeCommand(IBluetoothResultCallback resultCallback, int flagID, byte analogModeType, byte analogModeScale) {
        super(resultCallback, (byte) 33, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // The body is exactly the two given bytes, in the order that parseResponse reads them
        // back.
        byte[] body = new byte[]{ analogModeType, analogModeScale };
        super.setHeader(id);
        super.setBody(body);
    }
}
