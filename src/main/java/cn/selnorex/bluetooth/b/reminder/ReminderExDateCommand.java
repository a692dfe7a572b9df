/*
 * Selects the 0x92 reminder variant with only the date bytes on; ReminderCommand does all the
 * encoding and parsing. Each record is then 9 bytes: type, year (LE u16), month, day, hour, min,
 * cycle and enable.
 */
package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * 带日期的提醒命令 0x92: the ReminderCommand layout with date=true, shock=false, repeat=false.
 */
public class ReminderExDateCommand extends ReminderCommand {

    public ReminderExDateCommand(IBluetoothResultCallback bluetoothResult, int type, int index, int reminderCount) {
        super(bluetoothResult, (byte) 0x92, true, false, false, type, index, reminderCount);
    }

    public ReminderExDateCommand(IBluetoothResultCallback bluetoothResult, int sendLen, byte operate, ReminderBT oldReminder,
              byte[] contentArray, ReminderBT newReminder) {
        super(bluetoothResult, (byte) 0x92, true, false, false, sendLen, operate, oldReminder, contentArray, newReminder);
    }
}
