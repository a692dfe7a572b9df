/*
 * Builds the 0x27 command in two forms and reads its reply into the shared device state. The 0x70
 * constructor sends one integer written payloadLength bytes wide by ByteUtils.intToLeBytes. The
 * 0x71 constructor sends an application type, a function type and optional content. Both set a
 * two-byte length field before the payload. parseResponse copies the first two reply bytes into
 * bluetoothVar, plus a trailing value when more bytes follow.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class AppTypeSettingPacket extends BaseCommand {

    public AppTypeSettingPacket(IBluetoothResultCallback callback, int payloadLength, int mode) {
        super(callback, (byte) 0x27, (byte) 0x70);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        byte[] bData = ByteUtils.intToLeBytes(mode, payloadLength);

        super.setLength(bLen);
        super.setPayload(bData);
    }

    public AppTypeSettingPacket(IBluetoothResultCallback callback, int payloadLength, byte appType, byte funType, byte[] bContent) {
        super(callback, (byte) 0x27, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // The buffer is sized by payloadLength, not by bContent, so payloadLength must be at least
        // 2 plus bContent.length or the copy throws; any spare bytes stay zero.
        byte[] bData = new byte[payloadLength];
        bData[0] = appType;
        bData[1] = funType;
        if (bContent != null && bContent.length > 0) {
            System.arraycopy(bContent, 0, bData, 2, bContent.length);
        }

        super.setLength(bLen);
        super.setPayload(bData);
    }

    @Override
    public int parseResponse(int payloadLength, byte[] bData) {
        if (this.bluetoothVar == null)
            return -4; // no device state to store the result in
        int resultCode = -1;
        if (payloadLength >= 2 && bData.length >= 2) {
            this.bluetoothVar.specificApplicationType = bData[0] & 0xFF;
            this.bluetoothVar.specificUnitType = bData[1] & 0xFF;
            // Bytes from index 2 through the last payload byte are read as one unsigned value.
            // With payloadLength 2 nothing is read, and the previous specificApplicationValue
            // stays.
            if (payloadLength > 2) {
                this.bluetoothVar.specificApplicationValue = (int) ByteUtils.readUnsignedLE(bData, 2, payloadLength - 1);
            }
            resultCode = 0;
        }
        return resultCode;
    }
}
