/*
 * Selects the 0x94 variant with date, shock and repeat all on, which gives ReminderCommand's
 * widest record: 5 + 4 + 1 + 4 = 14 bytes. A read reply therefore needs at least 15 bytes, the
 * index byte first, before its UTF-8 content.
 */
package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * 带日期、震动和重复的提醒命令 0x94: the ReminderCommand layout with date=true, shock=true, repeat=true.
 */
public class ReminderExDateShockRepeatCommand extends ReminderCommand {

    public ReminderExDateShockRepeatCommand(IBluetoothResultCallback bluetoothResult, int type, int index, int reminderCount) {
        super(bluetoothResult, (byte) 0x94, true, true, true, type, index, reminderCount);
    }

    public ReminderExDateShockRepeatCommand(IBluetoothResultCallback bluetoothResult, int sendLen, byte operate, ReminderBT oldReminder,
              byte[] contentArray, ReminderBT newReminder) {
        super(bluetoothResult, (byte) 0x94, true, true, true, sendLen, operate, oldReminder, contentArray, newReminder);
    }
}
