/*
 * Builds the 0x05 command and parses its reply into display fields of bluetoothVar. The 0x71
 * constructor supports two payload sizes: it always writes the first five bytes, and writes the
 * last three only when payloadLength is exactly 8. parseResponse mirrors that. It reads five fixed
 * bytes, a sixth when at least six arrive, and the final two only when exactly eight arrive.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class DisplaySettingPacket extends BaseCommand {

    public DisplaySettingPacket(IBluetoothResultCallback callback, int payloadLength, int type) {
        super(callback, (byte) 0x05, (byte) 0x70);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        byte[] bData = ByteUtils.intToLeBytes(type, payloadLength);

        super.setLength(bLen);
        super.setPayload(bData);
    }

    public DisplaySettingPacket(IBluetoothResultCallback callback, int payloadLength, byte dateFormat, byte hourFormat, byte unitBattery, byte displayLunar,
                                byte displayAnalogTime,
                                byte styleBackground, byte displayEvent, byte displayName) {
        super(callback, (byte) 0x05, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // payloadLength must be at least 5. For any size other than 8 the last three arguments are
        // ignored, and sizes 6 or 7 leave the extra bytes zero.
        byte[] bData = new byte[payloadLength];
        bData[0] = dateFormat;
        bData[1] = hourFormat;
        bData[2] = unitBattery;
        bData[3] = displayLunar;
        bData[4] = displayAnalogTime;
        if (payloadLength == 8) {
            bData[5] = styleBackground;
            bData[6] = displayEvent;
            bData[7] = displayName;
        }

        super.setLength(bLen);
        super.setPayload(bData);
    }

    @Override
    public int parseResponse(int payloadLength, byte[] bData) {
        if (this.bluetoothVar == null)
            return -4; // no device state to store the result in
        int resultCode = -1;
        if (payloadLength >= 5) {
            // Masking with 0xFF maps each signed byte to 0..255, so a raw 0xFF is stored as 255
            // rather than -1.
            this.bluetoothVar.dateFormat = bData[0] & 0xFF;
            this.bluetoothVar.timeFormat = bData[1] & 0xFF;
            this.bluetoothVar.batteryShow = bData[2] & 0xFF;
            this.bluetoothVar.lunarFormat = bData[3] & 0xFF;
            this.bluetoothVar.screenFormat = bData[4] & 0xFF;
            // A six- or seven-byte reply still sets backgroundStyle. Bytes 6 and 7 are read only
            // at exactly eight, so a seven-byte reply leaves sportDataShow and usernameFormat
            // unchanged.
            if (payloadLength >= 6) {
                this.bluetoothVar.backgroundStyle = bData[5] & 0xFF;
            }
            if (payloadLength == 8) {
                this.bluetoothVar.sportDataShow = bData[6] & 0xFF;
                this.bluetoothVar.usernameFormat = bData[7] & 0xFF;
            }
            resultCode = 0;
        }
        return resultCode;
    }
}
