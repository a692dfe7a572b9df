/*
 * Queries the display mode with command 0x58. ValueCommand accepts only a one-byte reply and
 * passes it to store, which keeps it in bluetoothVar.deviceDisplay.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 设备显示方式查询命令 0x58
 */
public class DeviceDisplayCommand extends ValueCommand {

    public DeviceDisplayCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x58, 1, flagID, commandNo);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.deviceDisplay = value;
    }
}
