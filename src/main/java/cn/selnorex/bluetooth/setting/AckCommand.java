package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * A "6E" setting the watch answers with the generic acknowledgement of its own command byte
 * (BaseCommand.checkReply).
 */
abstract class AckCommand extends BaseCommand {

    AckCommand(IBluetoothResultCallback callback, byte commandCode) {
        super(callback, commandCode);
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        return checkReply(subType, content, getCommandCode());
    }
}
