package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.nio.charset.Charset;

/**
 * 绑定与用户 ID 命令 0x99. Writes start with a selector: 1 and 2 the two binding steps (the watch
 * asks its wearer to confirm), 0 a numeric user id (LE u32), 3 a text user id. Writes are answered
 * with one status byte (0 accepted); the query reads the user id the watch keeps.
 */
public class ReminderListCommand extends BaseCommand {
    /**
     * The user id of the last query reply; nothing in the SDK reads it yet.
     */
    public String uid;

    /**
     * Binding step {@code type} (flagID 1) or numeric user id (type 0, flagID 5).
     */
    public ReminderListCommand(IBluetoothResultCallback resultCallback, int flagID, byte type, int value) {
        super(resultCallback, (byte) 0x99, (byte) 0x71);
        byte[] body = new byte[flagID];
        body[0] = type;
        if (flagID > 1) {
            System.arraycopy(ByteUtils.intToLeBytes(value, flagID - 1), 0, body, 1, flagID - 1);
        }
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        super.setBody(body);
    }

    public ReminderListCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x99, flagID, commandNo);
    }

    /**
     * Text user id: flagID is its length plus the selector byte.
     */
    public ReminderListCommand(IBluetoothResultCallback resultCallback, int flagID, byte[] uid) {
        super(resultCallback, (byte) 0x99, (byte) 0x71);
        byte[] body = new byte[flagID];
        body[0] = 0x03;
        System.arraycopy(uid, 0, body, 1, Math.min(uid.length, flagID - 1));
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        super.setBody(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (getAction() == (byte) 0x71) {
            return statusReply(length, dataBytes);
        }
        uid = new String(dataBytes, 0, length, Charset.forName("UTF-8"));
        return 0;
    }
}
