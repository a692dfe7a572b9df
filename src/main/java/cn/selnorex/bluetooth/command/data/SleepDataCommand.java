package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * 睡眠数据命令 0x44. One frame per record, 7 bytes little-endian: index u16, type u8 (16 start,
 * 17 end, 0 deep, 1 light, 2-4 awake), timeStamp u32 (seconds).
 */
public class SleepDataCommand extends BaseCommand {
    public static final int RECORD_LENGTH = 7;

    /**
     * Records expected, from the count query that comes first.
     */
    private int recordCount;

    public SleepDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        super(resultCallback, (byte) 0x44, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        this.recordCount = recordCount;
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * Same status codes as SportDataCommand: 0 complete, 3 more expected, 5 lost (read again).
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;
        if (recordCount <= 0) return 1;
        if (length < RECORD_LENGTH) return -1;

        int index = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
        SleepBT sleepBT = new SleepBT(index, ByteUtils.readUnsignedLE(dataBytes, 3, 6), dataBytes[2] & 0xff);
        if (bluetoothVar.sleepBTDataList == null || index == 1) {
            bluetoothVar.sleepBTDataList = new LinkedList<>();
        }
        bluetoothVar.sleepBTDataList.add(sleepBT);
        BluetoothLogger.debug(TAG, "睡眠数据 : " + sleepBT);
        if (bluetoothVar.sleepBTDataList.size() == recordCount) {
            return 0;
        } else if (index == recordCount) {
            bluetoothVar.sleepBTDataList.clear();
            return 5;
        }
        return 3;
    }
}
