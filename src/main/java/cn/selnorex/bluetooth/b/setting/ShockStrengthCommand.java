/*
 * Reads or sets the strength of the vibration motor (command 0x0B) through ValueCommand. The value
 * that comes back is kept in BluetoothVar.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 震动马达强度命令 0x0B
 */
public class ShockStrengthCommand extends ValueCommand {

    public ShockStrengthCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x0B, 1, flagID, commandNo);
    }

    /**
     * Set form: command 0x71 with the strength as the one-byte body.
     */
    public ShockStrengthCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x0B, flagID, value);
    }

    /**
     * Writes the number ValueCommand hands over to bluetoothVar.shockStrength. That object is the
     * per-watch state the link layer attaches before the command is sent.
     */
    @Override
    protected void store(int value) {
        bluetoothVar.shockStrength = value;
    }
}
