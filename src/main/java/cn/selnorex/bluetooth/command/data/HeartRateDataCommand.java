/*
 * Reads heart-rate records under command 0x47, or under another command byte through the package
 * constructor. It passes the record count and record length to RecordsCommand and supplies the
 * decoding of one record and the list held in bluetoothVar.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * 心率数据命令 0x47. One frame per record (layout in HeartRateBT), index 1 first.
 */
public class HeartRateDataCommand extends RecordsCommand<HeartRateBT> {

    public HeartRateDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        this(resultCallback, (byte) 0x47, flagID, commandNo, recordCount);
    }

    /**
     * Package-private so that HeartRateDataExCommand can reuse this decoding with command 0x48.
     */
    HeartRateDataCommand(IBluetoothResultCallback resultCallback, byte command, int flagID, int commandNo, int recordCount) {
        super(resultCallback, command, flagID, commandNo, recordCount, HeartRateBT.RECORD_LENGTH);
    }

    @Override
    HeartRateBT parseRecord(int index, byte[] dataBytes) {
        // Byte 2 is the heart rate and bytes 3 to 6 are an unsigned little-endian timestamp; the
        // index comes in as a parameter.
        return new HeartRateBT(index, dataBytes[2] & 0xff, ByteUtils.readUnsignedLE(dataBytes, 3, 6));
    }

    @Override
    LinkedList<HeartRateBT> getRecords() {
        return bluetoothVar.heartRateBTDataList;
    }

    @Override
    void setRecords(LinkedList<HeartRateBT> records) {
        bluetoothVar.heartRateBTDataList = records;
    }
}
