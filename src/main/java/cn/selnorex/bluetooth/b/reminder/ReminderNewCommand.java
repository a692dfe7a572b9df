package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 提醒命令（新，标签-长度-数据格式）0x98.
 * <p>
 * Query modes: 0 counts (reply: reminder count, alarm count), 4 a free id for a new reminder
 * (reply: id), 1 all records, 2 reminders only, 3 alarms only. A record reply is the index, the id
 * and the reminder in ReminderExBT.parseBytes form; the number expected comes from the counts of
 * the mode 0 query that goes first.
 * <p>
 * Write: isDelete (0 add, 1 change, 2 delete one, 3 and up delete all), the id, then the
 * reminder's bytes; answered with one status byte (0 done).
 */
public class ReminderNewCommand extends BaseCommand {
    private int mode = -1;

    public ReminderNewCommand(IBluetoothResultCallback resultCallback, int flagID, int mode) {
        super(resultCallback, (byte) 0x98, (byte) 0x70);
        this.mode = mode;
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        super.setBody(ByteUtils.intToLeBytes(mode, flagID));
    }

    public ReminderNewCommand(IBluetoothResultCallback resultCallback, int flagID, byte isDelete, byte id, byte[] reminderBytes) {
        super(resultCallback, (byte) 0x98, (byte) 0x71);
        byte[] body = new byte[flagID];
        body[0] = isDelete;
        body[1] = id;
        if (reminderBytes != null) {
            System.arraycopy(reminderBytes, 0, body, 2, reminderBytes.length);
        }
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        super.setBody(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        switch (mode) {
            case -1:
                return statusReply(length, dataBytes);
            case 0:
                if (length < 2) return -1;
                bluetoothVar.remindCount = dataBytes[0] & 0xff;
                bluetoothVar.alarmCount = dataBytes[1] & 0xff;
                return 0;
            case 4:
                if (length < 1) return -1;
                bluetoothVar.remindId = dataBytes[0] & 0xff;
                return 0;
            default:
                return parseRecord(length, dataBytes);
        }
    }

    /**
     * 0 when all expected records arrived, 3 while more are expected, 1 at once when none are.
     */
    private int parseRecord(int length, byte[] dataBytes) {
        int expected;
        if (mode == 2) {
            expected = bluetoothVar.remindCount;
        } else if (mode == 3) {
            expected = bluetoothVar.alarmCount;
        } else {
            expected = bluetoothVar.remindCount + bluetoothVar.alarmCount;
        }
        if (expected <= 0) return 1;
        if (length < 2) return -1;

        ReminderExBT reminder = new ReminderExBT.Builder().build();
        reminder.index = dataBytes[0] & 0xff;
        reminder.id = dataBytes[1] & 0xff;
        int pos = 2;
        while (pos + 2 <= length) {
            int tag = dataBytes[pos] & 0xff;
            int len = dataBytes[pos + 1] & 0xff;
            int at = pos + 2;
            if (at + len > length) return -1;
            switch (tag) {
                case 0x00:
                    reminder.type = dataBytes[at] & 0xff;
                    break;
                case 0x01:
                    reminder.customType = new String(dataBytes, at, len, Charset.forName("UTF-8"));
                    break;
                case 0x02:
                    reminder.cycle = dataBytes[at] & 0xff;
                    break;
                case 0x03:
                    reminder.date = new ReminderExBT.Date((int) ByteUtils.readUnsignedLE(dataBytes, at, at + 1),
                            dataBytes[at + 2] & 0xff, dataBytes[at + 3] & 0xff);
                    break;
                case 0x04:
                    if (reminder.timeList == null) {
                        reminder.timeList = new ArrayList<>();
                    }
                    reminder.timeList.add(new ReminderExBT.Time(dataBytes[at] & 0xff, dataBytes[at + 1] & 0xff));
                    break;
                case 0x05:
                    reminder.repeat = new ReminderExBT.Repeat(dataBytes[at] & 0xff, dataBytes[at + 1] & 0xff);
                    break;
                case 0x06:
                    reminder.enable = dataBytes[at] != 0;
                    break;
                case 0x07:
                    reminder.shockRingType = dataBytes[at] & 0xff;
                    break;
                default:
                    break;
            }
            pos = at + len;
        }
        // the first record (index 1) starts a fresh list
        if (bluetoothVar.reminderExBTDataList == null || reminder.index == 1) {
            bluetoothVar.reminderExBTDataList = new LinkedList<>();
        }
        bluetoothVar.reminderExBTDataList.add(reminder);
        BluetoothLogger.debug(TAG, "提醒 : " + reminder);
        return bluetoothVar.reminderExBTDataList.size() >= expected ? 0 : 3;
    }
}
