/*
 * Selects the 0x93 variant, adding only the shock byte after enable, so each record is 6 bytes.
 * ReminderCommand.parseResponse rejects a read reply shorter than 7 bytes with -1.
 */
package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * 带震动的提醒命令 0x93: the ReminderCommand layout with date=false, shock=true, repeat=false.
 */
public class ReminderExShockCommand extends ReminderCommand {

    public ReminderExShockCommand(IBluetoothResultCallback bluetoothResult, int type, int index, int reminderCount) {
        super(bluetoothResult, (byte) 0x93, false, true, false, type, index, reminderCount);
    }

    /**
     * For an edit (operate 1) the old and new records take 6 bytes each, so sendLen must cover 1 +
     * 12 bytes plus the content.
     */
    public ReminderExShockCommand(IBluetoothResultCallback bluetoothResult, int sendLen, byte operate, ReminderBT oldReminder,
              byte[] contentArray, ReminderBT newReminder) {
        super(bluetoothResult, (byte) 0x93, false, true, false, sendLen, operate, oldReminder, contentArray, newReminder);
    }
}
