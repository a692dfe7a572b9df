package cn.selnorex.bluetooth.command.custom;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 指针单步移动命令: group 0xB9, or 0xD9 for the old form (as EncryptedDataCommand uses 0xB8 and
 * 0xD8 for the continuous move). Body: model flag, on/off, time as a little-endian u16.
 */
public class WatchMoveOneCommand extends BaseCommand {

    public WatchMoveOneCommand(IBluetoothResultCallback resultCallback, int flagID, int type, int isOpen, int time,
                               boolean condition) {
        super(resultCallback, condition ? (byte) 0xB9 : (byte) 0xD9, (byte) 0x71);
        byte[] body = new byte[flagID];
        body[0] = (byte) type;
        body[1] = (byte) isOpen;
        System.arraycopy(ByteUtils.intToLeBytes(time, 2), 0, body, 2, 2);
        super.setDataLength(ByteUtils.intToLeBytes(flagID, 2));
        super.setData(body);
    }
}
