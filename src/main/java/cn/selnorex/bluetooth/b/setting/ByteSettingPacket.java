package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class ByteSettingPacket extends BaseCommand {
    public ByteSettingPacket(IBluetoothResultCallback callback, int payloadLength, byte flag) {
        super(callback, (byte) 0x16, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // One-byte payload; payloadLength only fills the two-byte length field.
        byte[] bData = {flag};

        super.setLength(bLen);
        super.setPayload(bData);
    }
}
