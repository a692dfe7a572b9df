/*
 * Builds the 0x2F command, either with one integer in the 0x70 form or with a six-byte time-window
 * schedule in the 0x71 form. parseResponse reads a reply with the same six-byte layout into
 * bluetoothVar. Both use this byte order: enable flag, start hour, start minute, end hour, end
 * minute, value.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class BrightnessSettingPacket extends BaseCommand {
    public BrightnessSettingPacket(IBluetoothResultCallback callback, int payloadLength, int type) {
        super(callback, (byte) 0x2F, (byte) 0x70);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        byte[] bData = ByteUtils.intToLeBytes(type, payloadLength);

        super.setLength(bLen);
        super.setPayload(bData);
    }

    public BrightnessSettingPacket(IBluetoothResultCallback callback, int payloadLength, boolean isEnabled, byte beginHour, byte beginMin, byte endHour, byte endMin, byte brightnessValue) {
        super(callback, (byte) 0x2F, (byte) 0x71);
        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // payloadLength must be at least 6 for the six fixed writes; any bytes past index 5 stay
        // zero.
        byte[] bData = new byte[payloadLength];
        bData[0] = (byte) (isEnabled ? 0x01 : 0x00);
        bData[1] = beginHour;
        bData[2] = beginMin;
        bData[3] = endHour;
        bData[4] = endMin;
        bData[5] = brightnessValue;

        super.setLength(bLen);
        super.setPayload(bData);
    }

    @Override
    public int parseResponse(int payloadLength, byte[] bData) {
        if (this.bluetoothVar == null)
            return -4; // no device state to store the result in
        int resultCode = -1;
        // Replies shorter than six bytes return -1 and leave the stored schedule unchanged.
        if (payloadLength >= 6) {
            // Only the exact byte 1 counts as enabled; any other value reads as off. The other
            // five fields are stored without the 0xFF masking used by the other parsers.
            this.bluetoothVar.timePeriodBrightnessSwitch = (bData[0] == 0x01);
            this.bluetoothVar.timePeriodBrightnessStartHour = bData[1];
            this.bluetoothVar.timePeriodBrightnessStartMin = bData[2];
            this.bluetoothVar.timePeriodBrightnessEndHour = bData[3];
            this.bluetoothVar.timePeriodBrightnessEndMin = bData[4];
            this.bluetoothVar.timePeriodBrightnessValue = bData[5];
            resultCode = 0;
        }
        return resultCode;
    }
}
