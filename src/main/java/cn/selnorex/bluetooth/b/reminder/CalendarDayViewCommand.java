package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 日程（日视图）命令 0x9B, one entry: flag, year (LE u16), month, day, hour, minute, second, area
 * length, content length, then area, content and the reminder time. Answered with one status byte
 * (0 done).
 */
public class CalendarDayViewCommand extends BaseCommand {

    public CalendarDayViewCommand(IBluetoothResultCallback resultCallback, int flagID, byte flag, int year, int month,
                                  int day, int hour, int min, int second, int areaLen, int contentLen, byte[] contentBytes) {
        super(resultCallback, (byte) 0x9B, (byte) 0x71);
        byte[] body = new byte[flagID];
        body[0] = flag;
        System.arraycopy(ByteUtils.intToLeBytes(year, 2), 0, body, 1, 2);
        body[3] = (byte) month;
        body[4] = (byte) day;
        body[5] = (byte) hour;
        body[6] = (byte) min;
        body[7] = (byte) second;
        body[8] = (byte) areaLen;
        body[9] = (byte) contentLen;
        if (contentBytes != null) {
            System.arraycopy(contentBytes, 0, body, 10, Math.min(contentBytes.length, flagID - 10));
        }
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        super.setBody(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        return statusReply(length, dataBytes);
    }
}
