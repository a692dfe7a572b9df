package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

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
        super(resultCallback, (byte) 0x17, flagID, type);
    }

    public NBIoTCommand(IBluetoothResultCallback resultCallback, int flagID, byte command) {
        super(resultCallback, (byte) 0x17, (byte) 0x71, flagID, new byte[]{ command });
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (length <= 0) return -1;
        info = new byte[length];
        System.arraycopy(dataBytes, 0, info, 0, length);
        return 0;
    }
}
