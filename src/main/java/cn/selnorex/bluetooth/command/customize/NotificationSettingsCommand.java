/*
 * Builds notification settings commands for group 0xE9, action 0x80, with no callback and no
 * response wanted. Each body is a run of items: an item ID byte, a length byte, then that many
 * value bytes. The three constructors send item 0 alone, item 3 alone, or items 0 to 3 together.
 * Every switch value is inverted before it is written.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 指令功能：信息提示( QQ，来电，短信，微信)
   指令命令字(4 bytes)：
   CMD group(1 Byte) | CMD ID(1 Byte)  |  Data length(2 bytes)
   0xE9              |    0x80         |   由len确定
   指令内容：
   Item ID(1 byte), Length(1 byte), Value(Length bytes)
   开关值取反写入：true 写 0，false 写 1
 */

public class NotificationSettingsCommand extends BaseCommand {

    public NotificationSettingsCommand(int len, boolean isStartEnd) {
        super(null, (byte)0xE9, (byte)0x80);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        // len must be at least 3: item 0 with one value byte.
        byte[] data = new byte[len];
        data[0] = 0;
        data[1] = 1;
        data[2] = (byte)(!isStartEnd ? 1 : 0);
        super.setNeedResponse(false);
        super.setResponseType(1);
        super.setDataLength(lenBytes);
        super.setData(data);
    }

    public NotificationSettingsCommand(int len, boolean isQQStartEnd, boolean isWeChatStartEnd, boolean isCallStartEnd, boolean isSMSStartEnd) {
        super(null,  (byte)0xE9, (byte)0x80);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        // len must be at least 6: item 3 with four value bytes for QQ, WeChat, call and SMS, in
        // that order.
        byte[] data = new byte[len];
        data[0] = 3;
        data[1] = 4;
        data[2] = (byte)(!isQQStartEnd ? 1 : 0);
        data[3] = (byte)(!isWeChatStartEnd ? 1 : 0);
        data[4] = (byte)(!isCallStartEnd ? 1 : 0);
        data[5] = (byte)(!isSMSStartEnd ? 1 : 0);
        super.setNeedResponse(false);
        super.setResponseType(1);
        super.setDataLength(lenBytes);
        super.setData(data);
    }

    public NotificationSettingsCommand(int len, boolean isVibration, int quietStartTime, int quietEndTime,
         boolean isQQStartEnd, boolean isWeChatStartEnd, boolean isCallStartEnd, boolean isSMSStartEnd) {
        super(null,  (byte)0xE9, (byte)0x80);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        // The items take 3 + 6 + 6 + 6 = 21 bytes, so len must be at least 21. The quiet start and
        // end times each fill four value bytes.
        byte[] data = new byte[len];
        byte[] quietStartTimeBytes = ByteUtils.intToLeBytes(quietStartTime,4);
        byte[] quietEndTimeBytes = ByteUtils.intToLeBytes(quietEndTime,4);
        // index moves past every written byte, so each item begins right after the previous one.
        int index = 0;
        data[index++] = 0;
        data[index++] = 1;
        data[index++] = (byte)(!isVibration ? 1 : 0);
        data[index++] = 1;
        data[index++] = 4;
        System.arraycopy(quietStartTimeBytes, 0, data, index, quietStartTimeBytes.length);
        index += quietStartTimeBytes.length;
        data[index++] = 2;
        data[index++] = 4;
        System.arraycopy(quietEndTimeBytes, 0, data, index, quietEndTimeBytes.length);
        index += quietEndTimeBytes.length;
        data[index++] = 3;
        data[index++] = 4;
        data[index++] = (byte)(!isQQStartEnd ? 1 : 0);
        data[index++] = (byte)(!isWeChatStartEnd ? 1 : 0);
        data[index++] = (byte)(!isCallStartEnd ? 1 : 0);
        data[index++] = (byte)(!isSMSStartEnd ? 1 : 0);
        super.setNeedResponse(false);
        super.setResponseType(1);
        super.setDataLength(lenBytes);
        super.setData(data);
    }
}
