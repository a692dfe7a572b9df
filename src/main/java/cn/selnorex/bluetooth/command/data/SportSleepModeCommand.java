package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 运动/睡眠模式查询命令 0x57
 */
public class SportSleepModeCommand extends BaseCommand {
    /**
     * Query form: command 0x70 with flagID as both header and body width for commandNo.
     */
    public SportSleepModeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x57, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * The watch answers the query and the set alike with the current value in one byte.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (1 == length) {
            bluetoothVar.sportSleepMode = dataBytes[0] & 0xff;
            code = 0;
        }
        return code;
    }
}
