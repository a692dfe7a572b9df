/*
 * Queries how many real-time sport records the watch holds with command 0x4A. ValueCommand accepts
 * only a two-byte reply, and store puts its little-endian value in realTimeSportCount.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 查询实时运动数据条数命令 0x4A
 */
public class RealTimeSportDataCountCommand extends ValueCommand {

    public RealTimeSportDataCountCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x4A, 2, flagID, commandNo);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.realTimeSportCount = value;
    }
}
