/*
 * Queries command 0x41 and, when the reply has at least eight bytes, stores four record counts in
 * the shared bluetoothVar. The result code tells the caller whether the counts were taken.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 查询各类数据条数命令 0x41：运动、睡眠、心率、实时运动
 */
public class AllDataTypeCountCommand extends BaseCommand {

    public AllDataTypeCountCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x41, flagID, commandNo);
    }

    /**
     * Eight bytes, four little-endian u16 counts: sport, sleep, heart rate, real-time sport.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        // Returns -4 without reading anything when no bluetoothVar is attached.
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Bytes past the eighth are ignored; a shorter reply returns -1 and leaves all four counts
        // unchanged.
        if (length >= 8) {
            // Each count is an unsigned 16-bit value read low byte first, so bytes 0x10, 0x02 give
            // 528.
            bluetoothVar.sportCount = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
            bluetoothVar.sleepCount = (int) ByteUtils.readUnsignedLE(dataBytes, 2, 3);
            bluetoothVar.heartRateCount = (int) ByteUtils.readUnsignedLE(dataBytes, 4, 5);
            bluetoothVar.realTimeSportCount = (int) ByteUtils.readUnsignedLE(dataBytes, 6, 7);
            BluetoothLogger.debug(TAG, "条数: 运动(" + bluetoothVar.sportCount + ") 睡眠(" + bluetoothVar.sleepCount
                    + ") 心率(" + bluetoothVar.heartRateCount + ") 实时运动(" + bluetoothVar.realTimeSportCount + ")");
            code = 0;
        }
        return code;
    }
}
