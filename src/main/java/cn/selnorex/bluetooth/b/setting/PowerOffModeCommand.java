/*
 * Reads or sets the watch's power-off mode (command 0x11) through ValueCommand. The number that
 * comes back is kept in BluetoothVar.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 关机模式命令 0x11
 */
public class PowerOffModeCommand extends ValueCommand {

    public PowerOffModeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x11, 1, flagID, commandNo);
    }

    /**
     * Set form: command 0x71 with the mode as the one-byte body.
     */
    public PowerOffModeCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x11, flagID, value);
    }

    /**
     * Writes the number ValueCommand hands over to bluetoothVar.powerOffMode. That is the state
     * object the link layer attaches before the command is sent.
     */
    @Override
    protected void store(int value) {
        bluetoothVar.powerOffMode = value;
    }
}
