/*
 * Builds the 0xFE packet with a single mode byte as payload and logs a line when built.
 */
package cn.selnorex.bluetooth.b.test;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

public class LcdTestPacket extends BaseCommand {
    public LcdTestPacket(IBluetoothResultCallback callback, int payloadLength, byte mode) {
        super(callback, (byte) 0xFE, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // payloadLength only fills the two-byte length field and does not size the payload.
        byte[] bData = {mode};
        BluetoothLogger.log(TAG, "LCD测试");
        super.setLength(bLen);
        super.setPayload(bData);
    }
}
