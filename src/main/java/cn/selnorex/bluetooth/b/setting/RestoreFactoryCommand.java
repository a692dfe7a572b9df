/*
 * Sends restore-factory command 0x14 (action 0x71) with one flag byte and checks the watch's
 * one-byte status.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 恢复出厂设置命令 0x14.
 */
public class RestoreFactoryCommand extends BaseCommand {

    public RestoreFactoryCommand(IBluetoothResultCallback resultCallback, int flagID, byte flag) {
        super(resultCallback, (byte) 0x14, (byte) 0x71, flagID, new byte[]{ flag });
    }

    /**
     * One status byte; 0 means the watch reset itself.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        // Returns 0 only when at least one byte came back and the first is 0x00. An empty reply or
        // any other first byte returns -1.
        return statusReply(length, dataBytes);
    }
}
