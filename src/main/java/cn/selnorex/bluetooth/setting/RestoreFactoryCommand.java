package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 恢复出厂设置 Restore factory settings
 */
public class RestoreFactoryCommand extends BaseCommand {

    public RestoreFactoryCommand(IBluetoothResultCallback callback) {
        super(callback, (byte) 0x02);
        setContent(new byte[]{0x01});
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        // The outcome is judged by checkReply against command 0x02.
        return checkReply(subType, content, (byte) 0x02);
    }
}
