package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 提醒数量命令 0x90.
 */
public class ReminderCountCommand extends BaseCommand {

    public ReminderCountCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x90, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * The number of reminders in one byte.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (1 == length) {
            bluetoothVar.remindCount = dataBytes[0] & 0xff;
            code = 0;
        }
        return code;
    }
}
