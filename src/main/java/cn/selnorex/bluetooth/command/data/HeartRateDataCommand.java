package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * 心率数据命令 0x47. One frame per record (layout in HeartRateBT), index 1 first.
 */
public class HeartRateDataCommand extends BaseCommand {
    /**
     * Records expected, from the count query that comes first.
     */
    private int recordCount;

    public HeartRateDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        this(resultCallback, (byte) 0x47, flagID, commandNo, recordCount);
    }

    HeartRateDataCommand(IBluetoothResultCallback resultCallback, byte command, int flagID, int commandNo, int recordCount) {
        super(resultCallback, command, (byte) 0x70);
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
        if (length < HeartRateBT.RECORD_LENGTH) return -1;

        int index = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
        HeartRateBT heartRateBT = new HeartRateBT(index, dataBytes[2] & 0xff, ByteUtils.readUnsignedLE(dataBytes, 3, 6));
        if (bluetoothVar.heartRateBTDataList == null || index == 1) {
            bluetoothVar.heartRateBTDataList = new LinkedList<>();
        }
        bluetoothVar.heartRateBTDataList.add(heartRateBT);
        BluetoothLogger.debug(TAG, "心率数据 : " + heartRateBT);
        if (bluetoothVar.heartRateBTDataList.size() == recordCount) {
            return 0;
        } else if (index == recordCount) {
            bluetoothVar.heartRateBTDataList.clear();
            return 5;
        }
        return 3;
    }
}
