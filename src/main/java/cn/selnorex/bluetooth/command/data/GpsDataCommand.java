package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * GPS 轨迹数据命令 0x50: the points from indexStart to indexEnd, one frame per point, 14 bytes
 * little-endian: index u16, latitude i32 and longitude i32 (degrees x 1e6), timeStamp u32.
 */
public class GpsDataCommand extends BaseCommand {
    public static final int RECORD_LENGTH = 14;

    /**
     * Points read so far as {index, latitude, longitude, timeStamp}; nothing in the SDK reads them
     * yet.
     */
    public final LinkedList<long[]> points = new LinkedList<>();
    private final int expected;

    public GpsDataCommand(IBluetoothResultCallback resultCallback, int flagID, int indexStart, int indexEnd) {
        super(resultCallback, (byte) 0x50, (byte) 0x70);
        byte[] id = ByteUtils.intToLeBytes(4, 2);
        byte[] body = new byte[4];
        System.arraycopy(ByteUtils.intToLeBytes(indexStart, 2), 0, body, 0, 2);
        System.arraycopy(ByteUtils.intToLeBytes(indexEnd, 2), 0, body, 2, 2);
        expected = Math.max(0, indexEnd - indexStart + 1);
        super.setHeader(id);
        super.setBody(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (expected == 0) return 1;
        if (length < RECORD_LENGTH) return -1;
        points.add(new long[]{ByteUtils.readUnsignedLE(dataBytes, 0, 1), ByteUtils.readIntLE(dataBytes, 2),
                ByteUtils.readIntLE(dataBytes, 6), ByteUtils.readUnsignedLE(dataBytes, 10, 13)});
        return points.size() >= expected ? 0 : 3;
    }
}
