/*
 * Builds the query or the set form of do-not-disturb command 0x06 and parses the watch's reply
 * into five BluetoothVar fields. Set and reply share one layout: switch, start hour, start minute,
 * end hour, end minute.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 勿扰模式命令 0x06: on/off, start hour, start minute, end hour, end minute.
 */
public class DoNotDisturbCommand extends BaseCommand {

    /**
     * Query form: action 0x70, with commandNo written into flagID bytes by BaseCommand.
     */
    public DoNotDisturbCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x06, flagID, commandNo);
    }

    public DoNotDisturbCommand(IBluetoothResultCallback resultCallback, int flagID, byte isOpen, byte startHour,
                               byte startMin, byte endHour, byte endMin) {
        // flagID fills the two length bytes of the frame, and the five values follow as the
        // payload in the layout order.
        super(resultCallback, (byte) 0x06, (byte) 0x71, flagID, new byte[]{isOpen, startHour, startMin, endHour, endMin});
    }

    /**
     * Query and set are answered with the five bytes the set sends.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        // Without a BluetoothVar there is nowhere to keep the values, so the reply is rejected
        // with -4.
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Only exactly five bytes are accepted. Any other length returns -1 and leaves every field
        // as it was.
        if (5 == length) {
            // Any nonzero byte means on.
            bluetoothVar.doNotDisturbSwitch = dataBytes[0] != 0;
            // Masking with 0xff reads each byte as 0..255, so a byte of 0xFF gives 255 rather than
            // -1.
            bluetoothVar.doNotDisturbStartHour = dataBytes[1] & 0xff;
            bluetoothVar.doNotDisturbStartMin = dataBytes[2] & 0xff;
            bluetoothVar.doNotDisturbEndHour = dataBytes[3] & 0xff;
            bluetoothVar.doNotDisturbEndMin = dataBytes[4] & 0xff;
            code = 0;
        }
        return code;
    }
}
