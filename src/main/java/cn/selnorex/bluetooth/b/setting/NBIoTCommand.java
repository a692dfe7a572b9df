package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * NB-IoT 命令 0x17: the query reads the information of a type, the byte form sends a command to
 * the NB-IoT module.
 */
public class NBIoTCommand extends BaseCommand {
    /**
     * Bytes of the last reply; nothing in the SDK reads them yet.
     */
    public byte[] info;

    public NBIoTCommand(IBluetoothResultCallback resultCallback, int flagID, int type) {
        super(resultCallback, (byte) 0x17, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(type, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public NBIoTCommand(IBluetoothResultCallback resultCallback, int flagID, byte command) {
        super(resultCallback, (byte) 0x17, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[]{ command };
        super.setHeader(id);
        super.setBody(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (length <= 0) return -1;
        info = new byte[length];
        System.arraycopy(dataBytes, 0, info, 0, length);
        return 0;
    }
}
