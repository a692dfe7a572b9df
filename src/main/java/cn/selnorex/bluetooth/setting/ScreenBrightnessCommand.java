/*
 * Reads or sets the brightness through command 0x0E, where the first payload byte picks the
 * action: 0x00 reads, 0x01 sets and is followed by the level.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 屏幕亮度 Screen brightness: the byte form sets it, the no-argument form reads it
 * (answer subType 0x00, one byte).
 */
public class ScreenBrightnessCommand extends BaseCommand {

    public ScreenBrightnessCommand(IBluetoothResultCallback callback) {
        super(callback, (byte) 0x0E);
        setContent(new byte[]{0x00});
    }

    public ScreenBrightnessCommand(IBluetoothResultCallback callback, byte brightness) {
        super(callback, (byte) 0x0E);
        setContent(new byte[]{0x01, brightness});
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        // Any other subType is checked as the generic acknowledgement of 0x0E.
        if (subType != 0x00) {
            return checkReply(subType, content, (byte) 0x0E);
        }
        if (bluetoothVar == null) {
            return -4;
        }
        if (length < 1) {
            return -1;
        }
        // The mask keeps the level unsigned, so a byte of 0xC8 is stored as 200, not -56.
        bluetoothVar.screenBrightness = content[0] & 0xff;
        return 0;
    }
}
