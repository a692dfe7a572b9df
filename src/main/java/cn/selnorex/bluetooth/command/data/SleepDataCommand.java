/*
 * Reads sleep records with command 0x44: RecordsCommand handles frame order, completion and loss,
 * while this class turns each 7-byte frame into a SleepBT and keeps the list in
 * bluetoothVar.sleepBTDataList.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * 睡眠数据命令 0x44. One frame per record, 7 bytes little-endian: index u16, type u8 (16 start,
 * 17 end, 0 deep, 1 light, 2-4 awake), timeStamp u32 (seconds).
 */
public class SleepDataCommand extends RecordsCommand<SleepBT> {

    /**
     * RecordsCommand.parseResponse rejects frames shorter than this with -1.
     */
    public static final int RECORD_LENGTH = 7;

    public SleepDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        super(resultCallback, (byte) 0x44, flagID, commandNo, recordCount, RECORD_LENGTH);
    }

    @Override
    SleepBT parseRecord(int index, byte[] dataBytes) {
        // Offsets 3 to 6 hold the u32 timestamp and byte 2 the type, masked to 0-255 so a byte
        // above 127 is not read as negative.
        return new SleepBT(index, ByteUtils.readUnsignedLE(dataBytes, 3, 6), dataBytes[2] & 0xff);
    }

    @Override
    LinkedList<SleepBT> getRecords() {
        return bluetoothVar.sleepBTDataList;
    }

    @Override
    void setRecords(LinkedList<SleepBT> records) {
        bluetoothVar.sleepBTDataList = records;
    }
}
