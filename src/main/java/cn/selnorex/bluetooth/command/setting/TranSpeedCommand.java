/*
 * Sends the transfer speed level with command 0x1B as a one-byte body; any byte value is passed on
 * without a range check.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 传输速度命令 0x1B: the speed level in one byte.
 */
public class TranSpeedCommand extends BaseCommand {

    public TranSpeedCommand(IBluetoothResultCallback resultCallback, int flagID, byte speed) {
        super(resultCallback, (byte) 0x1B, (byte) 0x71, flagID, new byte[]{ speed });
    }
}
