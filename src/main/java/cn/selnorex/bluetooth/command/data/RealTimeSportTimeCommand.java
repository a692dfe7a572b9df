/*
 * Reads the real-time sport (workout) records with command 0x4B. RecordsCommand runs the
 * frame-by-frame read, this class turns each frame into a RealTimeSportBT through
 * RealTimeSportBT.parse, and the list is kept in bluetoothVar.realTimeSportBTDataList.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;

import java.util.LinkedList;

/**
 * 实时运动（锻炼）数据命令 0x4B. One frame per record (layout in RealTimeSportBT), index 1 first.
 */
public class RealTimeSportTimeCommand extends RecordsCommand<RealTimeSportBT> {

    /**
     * recordCount must come from a count query made before this read; with 0 or less,
     * parseResponse returns 1 on the first frame and reads nothing.
     */
    public RealTimeSportTimeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        super(resultCallback, (byte) 0x4B, flagID, commandNo, recordCount, RealTimeSportBT.RECORD_LENGTH);
    }

    @Override
    RealTimeSportBT parseRecord(int index, byte[] dataBytes) {
        return RealTimeSportBT.parse(dataBytes, 0);
    }

    @Override
    LinkedList<RealTimeSportBT> getRecords() {
        return bluetoothVar.realTimeSportBTDataList;
    }

    @Override
    void setRecords(LinkedList<RealTimeSportBT> records) {
        bluetoothVar.realTimeSportBTDataList = records;
    }
}
