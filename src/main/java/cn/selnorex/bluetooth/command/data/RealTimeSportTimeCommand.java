package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * 实时运动（锻炼）数据命令 0x4B. One frame per record (layout in RealTimeSportBT), index 1 first.
 */
public class RealTimeSportTimeCommand extends BaseCommand {
    /**
     * Records expected, from the count query that comes first.
     */
    private int recordCount;

    public RealTimeSportTimeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        super(resultCallback, (byte) 0x4B, (byte) 0x70);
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
        if (length < RealTimeSportBT.RECORD_LENGTH) return -1;

        RealTimeSportBT sportBT = RealTimeSportBT.parse(dataBytes, 0);
        if (bluetoothVar.realTimeSportBTDataList == null || sportBT.index == 1) {
            bluetoothVar.realTimeSportBTDataList = new LinkedList<>();
        }
        bluetoothVar.realTimeSportBTDataList.add(sportBT);
        BluetoothLogger.debug(TAG, "实时运动数据 : " + sportBT);
        if (bluetoothVar.realTimeSportBTDataList.size() == recordCount) {
            return 0;
        } else if (sportBT.index == recordCount) {
            bluetoothVar.realTimeSportBTDataList.clear();
            return 5;
        }
        return 3;
    }
}
