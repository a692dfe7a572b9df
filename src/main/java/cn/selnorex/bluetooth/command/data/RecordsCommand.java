package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * A record read (sport, sleep, heart rate, workouts): the watch answers with one frame per record,
 * index u16 first, index 1 first; the records gather in a list of BluetoothVar.
 */
abstract class RecordsCommand<T> extends BaseCommand {

    /**
     * Records expected, from the count query that comes first.
     */
    private final int recordCount;

    private final int recordLength;

    /**
     * The query body is commandNo in flagID bytes; recordCount is not sent.
     */
    RecordsCommand(IBluetoothResultCallback resultCallback, byte command, int flagID, int commandNo, int recordCount,
                   int recordLength) {
        super(resultCallback, command, flagID, commandNo);
        this.recordCount = recordCount;
        this.recordLength = recordLength;
    }

    /**
     * 0 when all records arrived, 3 while more are expected, 5 when the last index came but some
     * were lost (the list is cleared for a fresh read), 1 at once when none are expected.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;
        if (recordCount <= 0) return 1;
        if (length < recordLength) return -1;

        int index = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
        T record = parseRecord(index, dataBytes);
        // the first record (index 1) starts a fresh list
        if (getRecords() == null || index == 1) {
            setRecords(new LinkedList<T>());
        }
        LinkedList<T> records = getRecords();
        records.add(record);
        BluetoothLogger.debug(TAG, "数据 : " + record);

        if (records.size() == recordCount) {
            return 0;
        } else if (index == recordCount) {
            records.clear();
            return 5;
        }
        return 3;
    }

    abstract T parseRecord(int index, byte[] dataBytes);

    abstract LinkedList<T> getRecords();

    abstract void setRecords(LinkedList<T> records);
}
