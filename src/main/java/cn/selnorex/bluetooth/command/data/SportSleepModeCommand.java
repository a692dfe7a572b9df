/*
 * Queries the sport/sleep mode with command 0x57 and keeps the value ValueCommand decodes in
 * bluetoothVar.sportSleepMode through the store override.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 运动/睡眠模式查询命令 0x57
 */
public class SportSleepModeCommand extends ValueCommand {

    public SportSleepModeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x57, 1, flagID, commandNo);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.sportSleepMode = value;
    }
}
