/*
 * Reads or sets screen brightness (command 0x0F) through ValueCommand. The value from the watch is
 * kept in BluetoothVar for the rest of the SDK.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 屏幕亮度命令 0x0F
 */
public class ScreenBrightnessCommand extends ValueCommand {

    public ScreenBrightnessCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x0F, 1, flagID, commandNo);
    }

    /**
     * Set form: command 0x71 with the brightness as the one-byte body.
     */
    public ScreenBrightnessCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x0F, flagID, value);
    }

    /**
     * Writes the number ValueCommand hands over to bluetoothVar.screenBrightness. That object is
     * the per-watch state the link layer sets before the command goes out.
     */
    @Override
    protected void store(int value) {
        bluetoothVar.screenBrightness = value;
    }
}
