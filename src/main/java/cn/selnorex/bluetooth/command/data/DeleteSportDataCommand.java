package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 删除运动数据命令 0x43
 */
public class DeleteSportDataCommand extends BaseCommand {
    /**
     * Delete request: command 0x71 with flagID as both header and body width for commandNo.
     */
    public DeleteSportDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x43, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * The watch answers with one status byte; 0 means done, anything else is a refusal.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        return (length >= 1 && dataBytes[0] == 0) ? 0 : -1;
    }
}
