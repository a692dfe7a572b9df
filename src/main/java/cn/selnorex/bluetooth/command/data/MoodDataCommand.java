package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * 心情数据命令 0x4E. One frame per record, 7 bytes little-endian: index u16, mood u8,
 * timeStamp u32; as many as bluetoothVar.moodCount (or the count passed in).
 */
public class MoodDataCommand extends BaseCommand {
    public static final int RECORD_LENGTH = 7;

    /**
     * Records read so far as {index, mood, timeStamp}; nothing in the SDK reads them yet.
     */
    public final LinkedList<long[]> moods = new LinkedList<>();
    private final int recordCount;

    public MoodDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        super(resultCallback, (byte) 0x4E, flagID, commandNo);
        this.recordCount = recordCount;
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;
        int count = recordCount > 0 ? recordCount : bluetoothVar.moodCount;
        if (count <= 0) return 1;
        if (length < RECORD_LENGTH) return -1;
        long index = ByteUtils.readUnsignedLE(dataBytes, 0, 1);
        if (index == 1) moods.clear();
        moods.add(new long[]{index, dataBytes[2] & 0xff, ByteUtils.readUnsignedLE(dataBytes, 3, 6)});
        return moods.size() >= count ? 0 : 3;
    }
}
