package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;

/**
 * 当前实时运动数据命令 0x4D: the workout running now, as one record (layout in RealTimeSportBT).
 */
public class CurrentRealTimeSportDataCommand extends BaseCommand {

    public CurrentRealTimeSportDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x4D, flagID, commandNo);
    }

    /**
     * An empty reply means no workout is running: currentRealTimeSport becomes null and the query
     * still succeeds.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        if (length == 0) {
            bluetoothVar.currentRealTimeSport = null;
            return 0;
        }
        if (length < RealTimeSportBT.RECORD_LENGTH) return -1;
        bluetoothVar.currentRealTimeSport = RealTimeSportBT.parse(dataBytes, 0);
        return 0;
    }
}
