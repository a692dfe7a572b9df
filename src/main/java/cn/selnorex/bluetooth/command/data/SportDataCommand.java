/*
 * Reads sport records with command 0x42, parses each frame into a SportBT and keeps the list in
 * bluetoothVar.sportBTDataList; RecordsCommand decides when the read is complete or has lost
 * frames.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * 运动数据命令 0x42. The watch answers with one frame per record (layout in SportBT), index 1 first.
 */
public class SportDataCommand extends RecordsCommand<SportBT> {

    public SportDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        super(resultCallback, (byte) 0x42, flagID, commandNo, recordCount, SportBT.RECORD_LENGTH);
    }

    @Override
    SportBT parseRecord(int index, byte[] dataBytes) {
        // After the two index bytes come five little-endian u32 fields at offsets 2-5, 6-9, 10-13,
        // 14-17 and 18-21, so a frame needs at least 22 bytes; the first four are cast to int and
        // the last stays a long.
        return new SportBT(index,
                (int) ByteUtils.readUnsignedLE(dataBytes, 2, 5),
                (int) ByteUtils.readUnsignedLE(dataBytes, 6, 9),
                (int) ByteUtils.readUnsignedLE(dataBytes, 10, 13),
                (int) ByteUtils.readUnsignedLE(dataBytes, 14, 17),
                ByteUtils.readUnsignedLE(dataBytes, 18, 21));
    }

    @Override
    LinkedList<SportBT> getRecords() {
        return bluetoothVar.sportBTDataList;
    }

    @Override
    void setRecords(LinkedList<SportBT> records) {
        bluetoothVar.sportBTDataList = records;
    }
}
