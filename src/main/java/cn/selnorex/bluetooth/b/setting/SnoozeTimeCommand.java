package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 贪睡时长（分钟）命令 0x0D
 */
public class SnoozeTimeCommand extends ValueCommand {

    public SnoozeTimeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x0D, 1, flagID, commandNo);
    }

    /**
     * Set form: command 0x71 with the snooze minutes as the one-byte body.
     */
    public SnoozeTimeCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x0D, flagID, value);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.snoozeTime = value;
    }
}
