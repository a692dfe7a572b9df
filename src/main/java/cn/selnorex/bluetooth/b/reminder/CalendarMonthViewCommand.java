/*
 * Builds the 0x9C set (0x71) request from a content block the caller has already laid out, and
 * reports the watch's one status byte through statusReply.
 */
package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 日程（月视图）命令 0x9C: eight 4-byte values as MBluetooth.setCalendarMonthView lays them out.
 * Answered with one status byte (0 done).
 */
public class CalendarMonthViewCommand extends BaseCommand {

    public CalendarMonthViewCommand(IBluetoothResultCallback resultCallback, int flagID, byte[] content) {
        super(resultCallback, (byte) 0x9C, (byte) 0x71);
        byte[] body = new byte[flagID];
        // The body is always flagID bytes. Longer content is cut, and shorter content leaves zero
        // bytes at the end: 30 bytes into flagID 32 gives two trailing zeros.
        System.arraycopy(content, 0, body, 0, Math.min(content.length, flagID));
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        super.setBody(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        return statusReply(length, dataBytes);
    }
}
