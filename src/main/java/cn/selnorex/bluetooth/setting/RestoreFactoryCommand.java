/*
 * Builds the factory reset command 0x02 with a fixed one-byte payload; AckCommand checks the
 * watch's acknowledgement.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 恢复出厂设置 Restore factory settings
 */
public class RestoreFactoryCommand extends AckCommand {

    public RestoreFactoryCommand(IBluetoothResultCallback callback) {
        super(callback, (byte) 0x02);
        setContent(new byte[]{0x01});
    }
}
