package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 协议设置命令 0x9D: the ProtocolEncoder payload, sent as a query (0x70) or a set (0x71). The
 * reply carries the watch's protocol entries.
 */
public class ProtocolSetCommand extends BaseCommand {
    /**
     * Bytes of the last reply; nothing in the SDK reads them yet.
     */
    public byte[] protocolData;

    public ProtocolSetCommand(IBluetoothResultCallback resultCallback, int flagID, boolean isQuery, byte[] data) {
        super(resultCallback, (byte) 0x9D, isQuery ? (byte) 0x70 : (byte) 0x71);
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        super.setBody(data);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (length <= 0) return -1;
        protocolData = new byte[length];
        System.arraycopy(dataBytes, 0, protocolData, 0, length);
        return 0;
    }
}
