/*
 * Builds the 0xFB packet with a single mode byte as payload.
 */
package cn.selnorex.bluetooth.b.test;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class ByteTestPacket extends BaseCommand {
    public ByteTestPacket(IBluetoothResultCallback callback, int payloadLength, byte mode) {
        super(callback, (byte) 0xFB, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // payloadLength only fills the two-byte length field; the payload is always this one byte.
        byte[] bData = {mode};
        super.setLength(bLen);
        super.setPayload(bData);
    }
}
