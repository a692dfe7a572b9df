/*
 * Builds the two reminder commands for a Bluetooth device under command group 0x97 and parses the
 * device's reminder replies. The first constructor (sub-command 0x70) asks for reminders.
 * parseResponse then decodes one reminder record per call into the shared
 * bluetoothVar.reminderBTDataList and reports whether every expected record has arrived. The
 * second constructor (sub-command 0x71) packs an add, modify, single-delete or delete-all request.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

public class ReminderExDateShockCommand extends BaseCommand {
    /**
     * Number of records expected in the query reply; zero or less makes parseResponse return 1 at
     * once.
     */
    private int reminderCount;

    public ReminderExDateShockCommand(IBluetoothResultCallback bluetoothResult, int type, int index, int reminderCount) {
        super(bluetoothResult, (byte) 0x97, (byte) 0x70);
        // body length
        byte[] body1 = ByteUtils.intToLeBytes(type, 2);
        byte[] body2 = ByteUtils.intToLeBytes(index, type);

        this.reminderCount = reminderCount;
        // The value passed as type is both the two-byte length field and the byte width of the
        // encoded index, so the two always agree.
        super.setContentLength(body1);
        super.setContent(body2);
    }

    @Override
    public int parseResponse(int len, byte[] recData) {
        // Return codes are -4 with no shared state, 1 with nothing expected, -1 for a record under
        // 11 bytes, 0 once done, 3 while more records are pending, and 5 when one was lost.
        if (bluetoothVar == null) {
            return -4;
        }
        if(reminderCount <= 0) {
            return 1;
        }
        int ret = -1;

        if (len >= 11 && recData != null && recData.length >= 11) {
            int index = recData[0] & 0xff;
            int type = recData[1] & 0xff;
            // The year is little-endian over two bytes, e.g. 0x01, 0x02 gives 1 + 2*256 = 513.
            int year = (recData[2] & 0xff) + (0xff & recData[3]) * 256;
            int month = (0xff & recData[4]);
            int day = (0xff & recData[5]);
            int hour = (0xff & recData[6]);
            int min = (0xff & recData[7]);
            byte cycle = recData[8];
            int enable = recData[9]&0xff;
            int shock = recData[10]&0xff;
            String content = "";
            // Bytes past the 11 fixed bytes are the UTF-8 custom text; a decode failure leaves it
            // empty.
            if (len > 11) {
                try {
                    content = new String(recData, 11, len - 11, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // the first reminder (index 1) starts a fresh list
            if (bluetoothVar.reminderBTDataList == null || bluetoothVar.reminderBTDataList.size() == 0 || index == 1) {
                bluetoothVar.reminderBTDataList = new LinkedList<ReminderBT>();
            }
            bluetoothVar.reminderBTDataList.add(new ReminderBT(index, type,year, month, day, hour, min, shock, cycle, enable != 0, content));
            BluetoothLogger.debug(TAG, "提醒:索引值(" + index + ") 类型(" + type + ") 年(" + year + ") 月(" + month + ") 日(" + day + ") 时(" + hour + ") 分(" + min + ") 震动(" + shock + ") 周期(" + cycle + ") 开关(" + enable + ") 自定义内容(" + content + ")");
            // Completion is judged by list size, not by index, so records may arrive in any order.
            if (bluetoothVar.reminderBTDataList.size() == reminderCount) {
                BluetoothLogger.debug(TAG, "获取完所有提醒数据!!!");
                ret = 0;
            } else if(index == reminderCount) {
                if (bluetoothVar.reminderBTDataList != null) {
                    bluetoothVar.reminderBTDataList.clear();
                }
                BluetoothLogger.debug(TAG, "有提醒数据丢失，需要重新获取!!!");
                ret = 5;
            }else {
                ret = 3;
            }
        }
        return ret;
    }

    public ReminderExDateShockCommand(IBluetoothResultCallback bluetoothResult, int sendLen, byte operate, ReminderBT oldReminder, byte[] oldReminderContentArray, ReminderBT newReminder) {
        super(bluetoothResult, (byte) 0x97, (byte) 0x71);
        // body len.
        byte[] packShort = ByteUtils.intToLeBytes(sendLen, 2);
        // body bluetoothVar.
        byte[] body = new byte[sendLen];
        body[0] = operate;
        // Every operation except modify encodes newReminder's fields. Both reminders are
        // dereferenced for logging, so neither may be null.
        if (operate != 0x01) {
            oldReminder = newReminder;
        }
        BluetoothLogger.debug(TAG,"oldReminder : "+ oldReminder.toString());
        BluetoothLogger.debug(TAG,"newReminder : "+ newReminder.toString());
        // Delete-all sends only the opcode byte.
        if (operate == 0x03) {
            BluetoothLogger.debug(TAG, "设置 : 准备设置(全部删除)!!!");
        } else {
            // Bytes 1 to 10 hold the target reminder, so sendLen must be at least 11 here.
            body[1] = (byte) oldReminder.type;//类型
            body[2] = (byte) (oldReminder.year & 0x00ff);//年(低位)
            body[3] = (byte) (oldReminder.year >> 8);//年(高位)
            body[4] = (byte) oldReminder.month;//月
            body[5] = (byte) oldReminder.day;//日
            body[6] = (byte) oldReminder.hour;//时
            body[7] = (byte) oldReminder.min;//分
            body[8] = (byte) oldReminder.cycle;//周期
            body[9] = (byte) (oldReminder.enable ? 0x01 : 0x00);//开关
            body[10] = (byte) oldReminder.shock; //震动

            if (operate == 0x00) {//增加
                if (oldReminderContentArray != null) {
                    // Text starts at byte 11, so sendLen must be at least 11 plus its length or
                    // arraycopy throws.
                    System.arraycopy(oldReminderContentArray, 0, body, 11, oldReminderContentArray.length);
                }
                BluetoothLogger.debug(TAG, "设置 : 准备设置(新增)!!!");
            } else if (operate == 0x02) {//删除
                BluetoothLogger.debug(TAG, "设置 : 准备设置(单条删除)!!!");
            } else if (operate == 0x01) {//修改
                // Modify puts the replacement fields at bytes 11 to 20 and its text from byte 21,
                // so sendLen needs 21 plus the text length.
                body[11] = (byte) newReminder.type;
                body[12] = (byte) (newReminder.year & 0x00ff);//年(低位)
                body[13] = (byte) (newReminder.year >> 8);//年(高位)
                body[14] = (byte) newReminder.month;//月
                body[15] = (byte) newReminder.day;//日
                body[16] = (byte) newReminder.hour;//时
                body[17] = (byte) newReminder.min;//分
                body[18] = (byte) newReminder.cycle;//周期
                body[19] = (byte) (newReminder.enable ? 0x01 : 0x00);//开关
                body[20] = (byte) newReminder.shock; //震动

                if (oldReminderContentArray != null) {
                    System.arraycopy(oldReminderContentArray, 0, body, 21, oldReminderContentArray.length);
                }
                BluetoothLogger.debug(TAG, "设置 : 准备设置(修改)!!!");
            }
        }
        super.setContentLength(packShort);
        super.setContent(body);
    }
}
