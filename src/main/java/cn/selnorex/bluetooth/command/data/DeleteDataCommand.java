package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 删除数据命令 0x49：commandNo 0 删除心率，1 删除心情
 */
public class DeleteDataCommand extends BaseCommand {
    public DeleteDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        this(resultCallback, (byte) 0x49, flagID, commandNo);
    }

    /**
     * Delete request: command 0x71 with flagID as both header and body width for commandNo.
     */
    DeleteDataCommand(IBluetoothResultCallback resultCallback, byte command, int flagID, int commandNo) {
        super(resultCallback, command, (byte) 0x71, flagID, ByteUtils.intToLeBytes(commandNo, flagID));
    }

    /**
     * The watch answers with one status byte; 0 means done, anything else is a refusal.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        return statusReply(length, dataBytes);
    }
}
