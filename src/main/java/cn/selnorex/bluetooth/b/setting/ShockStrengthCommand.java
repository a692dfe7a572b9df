package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 震动马达强度命令 0x0B
 */
public class ShockStrengthCommand extends BaseCommand {
    /**
     * Query form: command 0x70 with flagID as both header and body width for commandNo.
     */
    public ShockStrengthCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x0B, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * Set form: command 0x71 with the strength as the one-byte body.
     */
    public ShockStrengthCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x0B, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[]{ value };
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * The watch answers the query and the set alike with the current value in one byte.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (1 == length) {
            bluetoothVar.shockStrength = dataBytes[0] & 0xff;
            code = 0;
        }
        return code;
    }
}
