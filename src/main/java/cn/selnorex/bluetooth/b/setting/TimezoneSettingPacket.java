/*
 * Builds the 0x18 command and turns its reply into offset text and a city string in bluetoothVar.
 * The 0x71 form lays out a sign flag, hour, minute and the raw city bytes. The 0x70 form sends one
 * integer payloadLength bytes wide. parseResponse needs at least three bytes for the offset and
 * decodes anything after them as UTF-8.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class TimezoneSettingPacket extends BaseCommand {
    public TimezoneSettingPacket(IBluetoothResultCallback callback, int payloadLength, int mode) {
        super(callback, (byte) 0x18, (byte) 0x70);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        byte[] bData = ByteUtils.intToLeBytes(mode, payloadLength);

        super.setLength(bLen);
        super.setPayload(bData);
    }

    public TimezoneSettingPacket(IBluetoothResultCallback callback, int payloadLength, byte positiveNegative, byte timeHour, byte timeMinute, byte[] bCityWithCountryCode) {
        super(callback, (byte) 0x18, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // payloadLength must be at least 3 plus bCityWithCountryCode.length, or the copy throws.
        byte[] bData = new byte[payloadLength];
        bData[0] = positiveNegative;
        bData[1] = timeHour;
        bData[2] = timeMinute;
        System.arraycopy(bCityWithCountryCode, 0, bData, 3, bCityWithCountryCode.length);

        super.setLength(bLen);
        super.setPayload(bData);
    }

    @Override
    public int parseResponse(int payloadLength, byte[] bData) {
        if (this.bluetoothVar == null)
            return -4; // no device state to store the result in
        int resultCode = -1;
        if (payloadLength >= 3 && bData.length >= 3) {
            int typePosNeg = bData[0] & 0xFF;
            int typeHour = bData[1] & 0xFF;
            int typeMin = bData[2] & 0xFF;
            // Sign byte 0 gives minus and any other value gives plus. Hour and minute are
            // zero-padded to two digits, so bytes 1, 5, 30 give "+05:30" and 0, 10, 0 give
            // "-10:00".
            this.bluetoothVar.timezone = typePosNeg == 0 ? "-" : "+";
            this.bluetoothVar.timezone += typeHour > 9 ? (typeHour + ":") : ("0" + typeHour + ":");
            this.bluetoothVar.timezone += typeMin > 9 ? typeMin : ("0" + typeMin);
            try {
                if (bData.length > 3) {
                    // The city length is taken from payloadLength, not bData.length, so bData must
                    // hold at least payloadLength bytes.
                    byte[] cityBt = new byte[payloadLength - 3];
                    System.arraycopy(bData, 3, cityBt, 0, cityBt.length);
                    this.bluetoothVar.cityCountry = new String(cityBt, "UTF-8");
                }
            } catch (Exception e) {
                // A decoding failure only prints the trace; the offset text is kept and 0 is still
                // returned.
                e.printStackTrace();
            }
            resultCode = 0;
        }
        return resultCode;
    }
}
