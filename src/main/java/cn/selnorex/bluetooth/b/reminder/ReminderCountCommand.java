/*
 * Queries the 0x90 reminder count, a one-byte value read through ValueCommand, and keeps it in
 * bluetoothVar.remindCount for later calls to read.
 */
package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 提醒数量命令 0x90.
 */
public class ReminderCountCommand extends ValueCommand {

    public ReminderCountCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x90, 1, flagID, commandNo);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.remindCount = value;
    }
}
