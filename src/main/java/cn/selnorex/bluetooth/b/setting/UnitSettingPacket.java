/*
 * Builds the 0x0C command in one of two forms, logging a line for each. The 0x70 form carries one
 * integer payloadLength bytes wide, and the 0x71 form carries a single flag byte. parseResponse
 * reads a one-byte reply into bluetoothVar.unit.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

public class UnitSettingPacket extends BaseCommand {
    public UnitSettingPacket(IBluetoothResultCallback callback, int payloadLength, int mode) {
        super(callback, (byte) 0x0C, (byte) 0x70);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        byte[] bData = ByteUtils.intToLeBytes(mode, payloadLength);
        BluetoothLogger.log(TAG, "查询 : 准备获取单位...");
        super.setLength(bLen);
        super.setPayload(bData);
    }

    public UnitSettingPacket(IBluetoothResultCallback callback, int payloadLength, byte flag) {
        super(callback, (byte) 0x0C, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // The payload is one byte regardless of payloadLength, which only fills the length field.
        byte[] bData = {flag};
        BluetoothLogger.log(TAG, "设置 : 准备设置单位...");
        super.setLength(bLen);
        super.setPayload(bData);
    }

    @Override
    public int parseResponse(int payloadLength, byte[] bData) {
        if (this.bluetoothVar == null)
            return -4; // no device state to store the result in
        int resultCode = -1;
        // Only a reply of exactly one byte is accepted; any other length returns -1 and keeps the
        // previous unit.
        if (payloadLength == 1) {
            this.bluetoothVar.unit = bData[0] & 0xFF;
            resultCode = 0;
        }
        return resultCode;
    }
}
