package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.nio.charset.Charset;
import java.util.LinkedList;

/**
 * Reminder command 0x91 (type, hour, min, cycle, enable). 0x70 reads reminders one response at a
 * time; 0x71 builds an add (0), edit (1), delete (2) or delete-all (3) request.
 * <p>
 * The Ex variants (ExDate 0x92, ExShock 0x93, ExDateShockRepeat 0x94) extend this layout: a record
 * is type, [year (LE u16), month, day], hour, min, cycle, enable, [shock], [repeat type, repeat
 * value (LE u24)], with the bracketed parts present per variant. A write body is the action byte,
 * one record (two for an edit: old, then new) and the content; a read reply is the index byte, one
 * record and the content (UTF-8).
 */
public class ReminderCommand extends BaseCommand {
    private final boolean hasDate;
    private final boolean hasShock;
    private final boolean hasRepeat;
    private int reminderCount;

    public ReminderCommand(IBluetoothResultCallback bluetoothResult, int type, int index, int reminderCount) {
        this(bluetoothResult, (byte) 0x91, false, false, false, type, index, reminderCount);
    }

    public ReminderCommand(IBluetoothResultCallback bluetoothResult, int sendLen, byte operate, ReminderBT oldReminder,
                           byte[] contentArray, ReminderBT newReminder) {
        this(bluetoothResult, (byte) 0x91, false, false, false, sendLen, operate, oldReminder, contentArray, newReminder);
    }

    ReminderCommand(IBluetoothResultCallback bluetoothResult, byte command, boolean hasDate, boolean hasShock,
                    boolean hasRepeat, int type, int index, int reminderCount) {
        super(bluetoothResult, command, (byte) 0x70);
        this.hasDate = hasDate;
        this.hasShock = hasShock;
        this.hasRepeat = hasRepeat;
        this.reminderCount = reminderCount;
        super.setContentLength(ByteUtils.intToLeBytes(type, 2));
        super.setContent(ByteUtils.intToLeBytes(index, type));
    }

    ReminderCommand(IBluetoothResultCallback bluetoothResult, byte command, boolean hasDate, boolean hasShock,
                    boolean hasRepeat, int sendLen, byte operate, ReminderBT oldReminder, byte[] contentArray,
                    ReminderBT newReminder) {
        super(bluetoothResult, command, (byte) 0x71);
        this.hasDate = hasDate;
        this.hasShock = hasShock;
        this.hasRepeat = hasRepeat;
        byte[] body = new byte[sendLen];
        body[0] = operate;
        // As in ReminderExDateShockCommand: only an edit (1) sends the old reminder first, every
        // other operation takes its fields from newReminder, and delete-all sends the action alone.
        if (operate != 0x01) {
            oldReminder = newReminder;
        }
        int pos = 1;
        if (operate != 0x03) {
            pos = putRecord(body, pos, oldReminder);
            if (operate == 0x01) {
                pos = putRecord(body, pos, newReminder);
            }
            if ((operate == 0x00 || operate == 0x01) && contentArray != null) {
                System.arraycopy(contentArray, 0, body, pos, contentArray.length);
            }
        }
        BluetoothLogger.debug(TAG, "设置提醒(" + operate + ") : " + newReminder);
        super.setContentLength(ByteUtils.intToLeBytes(sendLen, 2));
        super.setContent(body);
    }

    private int recordLength() {
        return 5 + (hasDate ? 4 : 0) + (hasShock ? 1 : 0) + (hasRepeat ? 4 : 0);
    }

    private int putRecord(byte[] body, int pos, ReminderBT reminder) {
        body[pos++] = (byte) reminder.type;
        if (hasDate) {
            body[pos++] = (byte) (reminder.year & 0xff);
            body[pos++] = (byte) (reminder.year >> 8);
            body[pos++] = (byte) reminder.month;
            body[pos++] = (byte) reminder.day;
        }
        body[pos++] = (byte) reminder.hour;
        body[pos++] = (byte) reminder.min;
        body[pos++] = (byte) reminder.cycle;
        body[pos++] = (byte) (reminder.enable ? 0x01 : 0x00);
        if (hasShock) {
            body[pos++] = (byte) reminder.shock;
        }
        if (hasRepeat) {
            body[pos++] = (byte) reminder.repeatType;
            System.arraycopy(ByteUtils.intToLeBytes(reminder.repeatValue, 3), 0, body, pos, 3);
            pos += 3;
        }
        return pos;
    }

    /**
     * A write is answered with one status byte (0 done). A read is answered record by record:
     * 0 when all reminderCount arrived, 3 while more are expected, 5 when the last index came but
     * some were lost (the list is cleared for a fresh read), 1 at once when none are expected.
     */
    @Override
    public int parseResponse(int len, byte[] recData) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (getAction() == (byte) 0x71) {
            return (len >= 1 && recData[0] == 0) ? 0 : -1;
        }
        if (reminderCount <= 0) {
            return 1;
        }
        int fixed = 1 + recordLength();
        if (len < fixed) {
            return -1;
        }
        ReminderBT reminder = new ReminderBT();
        int pos = 0;
        reminder.index = recData[pos++] & 0xff;
        reminder.type = recData[pos++] & 0xff;
        if (hasDate) {
            reminder.year = (int) ByteUtils.readUnsignedLE(recData, pos, pos + 1);
            reminder.month = recData[pos + 2] & 0xff;
            reminder.day = recData[pos + 3] & 0xff;
            pos += 4;
        }
        reminder.hour = recData[pos++] & 0xff;
        reminder.min = recData[pos++] & 0xff;
        reminder.cycle = recData[pos++] & 0xff;
        reminder.enable = recData[pos++] != 0;
        if (hasShock) {
            reminder.shock = recData[pos++] & 0xff;
        }
        if (hasRepeat) {
            reminder.repeatType = recData[pos++] & 0xff;
            reminder.repeatValue = (int) ByteUtils.readUnsignedLE(recData, pos, pos + 2);
            pos += 3;
        }
        reminder.content = new String(recData, fixed, len - fixed, Charset.forName("UTF-8"));
        // the first reminder (index 1) starts a fresh list
        if (bluetoothVar.reminderBTDataList == null || reminder.index == 1) {
            bluetoothVar.reminderBTDataList = new LinkedList<ReminderBT>();
        }
        bluetoothVar.reminderBTDataList.add(reminder);
        BluetoothLogger.debug(TAG, "提醒 : " + reminder);
        if (bluetoothVar.reminderBTDataList.size() == reminderCount) {
            return 0;
        } else if (reminder.index == reminderCount) {
            bluetoothVar.reminderBTDataList.clear();
            return 5;
        }
        return 3;
    }
}
