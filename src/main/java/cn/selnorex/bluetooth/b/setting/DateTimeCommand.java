package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 日期时间命令 0x04. Twelve bytes: year (little-endian u16), month, day, hour, minute, second,
 * week, time format, date format, time-zone hour, time-zone minute.
 */
public class DateTimeCommand extends BaseCommand {

    public DateTimeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x04, flagID, commandNo);
    }

    public DateTimeCommand(IBluetoothResultCallback resultCallback, int flagID, int year, int month, int day, int hour,
                           int min, int sec, int week, int timeFormat, int dateFormat, int timeZoneHour, int timeZoneMin) {
        super(resultCallback, (byte) 0x04, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[flagID];
        System.arraycopy(ByteUtils.intToLeBytes(year, 2), 0, body, 0, 2);
        body[2] = (byte) month;
        body[3] = (byte) day;
        body[4] = (byte) hour;
        body[5] = (byte) min;
        body[6] = (byte) sec;
        body[7] = (byte) week;
        body[8] = (byte) timeFormat;
        body[9] = (byte) dateFormat;
        body[10] = (byte) timeZoneHour;
        body[11] = (byte) timeZoneMin;
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * Query and set are answered with the watch's clock in the layout above (at least the first
     * seven bytes); dateTime becomes "yyyy-M-d H:m:s" (ByteUtils.parseDateTime).
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (length >= 7) {
            bluetoothVar.dateTime = ByteUtils.parseDateTime(dataBytes, 0);
            code = 0;
        }
        return code;
    }
}
