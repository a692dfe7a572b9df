package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 事件时间间隔命令 0x15: an event type and its interval.
 */
public class EventTimeIntervalCommand extends BaseCommand {
    /**
     * Type and interval from the last reply; nothing in the SDK reads them yet.
     */
    public int eventType;
    public int interval;

    public EventTimeIntervalCommand(IBluetoothResultCallback resultCallback, int flagID, int type) {
        super(resultCallback, (byte) 0x15, flagID, type);
    }

    public EventTimeIntervalCommand(IBluetoothResultCallback resultCallback, int flagID, byte type, byte time) {
        super(resultCallback, (byte) 0x15, (byte) 0x71, flagID, new byte[]{type, time});
    }

    /**
     * Query and set are answered with the type and the interval.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (2 != length) return -1;
        eventType = dataBytes[0] & 0xff;
        interval = dataBytes[1] & 0xff;
        return 0;
    }
}
