/*
 * Queries the heart-rate record count with command 0x46. ValueCommand reads the two-byte
 * little-endian reply, so bytes 0x2C, 0x01 store 300 in heartRateCount.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 查询心率数据条数命令 0x46
 */
public class HeartRateCountCommand extends ValueCommand {

    public HeartRateCountCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x46, 2, flagID, commandNo);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.heartRateCount = value;
    }
}
