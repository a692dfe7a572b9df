/*
 * Builds the 0x71 packet as one type byte followed by the data bytes, zero-padded up to
 * payloadLength.
 */
package cn.selnorex.bluetooth.b.sync;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class SyncResetPacket extends BaseCommand {
    public SyncResetPacket(IBluetoothResultCallback callback, int payloadLength, byte type, byte[] data) {
        super(callback, (byte) 0x71, (byte) 0x71);
        byte[] bLen = ByteUtils.intToLeBytes(payloadLength,2);
        // payloadLength must be at least 1 plus data.length or the copy throws.
        byte[] bData = new byte[payloadLength];
        bData[0] = type;
        System.arraycopy(data, 0, bData, 1, data.length);

        super.setLength(bLen);
        super.setPayload(bData);
    }
}
