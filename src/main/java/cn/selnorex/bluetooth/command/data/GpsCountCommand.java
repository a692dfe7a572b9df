package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * GPS 数据条数命令 0x4F: the query reads the count of a track type, the byte form deletes it.
 */
public class GpsCountCommand extends BaseCommand {
    /**
     * Count from the last query reply; nothing in the SDK reads it yet.
     */
    public int gpsCount;

    public GpsCountCommand(IBluetoothResultCallback resultCallback, int flagID, int type) {
        super(resultCallback, (byte) 0x4F, flagID, type);
    }

    public GpsCountCommand(IBluetoothResultCallback resultCallback, int flagID, byte type) {
        super(resultCallback, (byte) 0x4F, (byte) 0x71, flagID, new byte[]{type});
    }

    /**
     * A query is answered with the count as a little-endian u16, a delete with one status byte
     * (0 done).
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (getAction() == (byte) 0x71) {
            return statusReply(length, dataBytes);
        }
        if (2 != length) return -1;
        gpsCount = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
        return 0;
    }
}
