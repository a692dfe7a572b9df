/*
 * Builds the 0x72 packet whose payload starts with two id bytes.
 */
package cn.selnorex.bluetooth.b.sync;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class SyncPairPacket extends BaseCommand {

    public SyncPairPacket(IBluetoothResultCallback callback, int payloadLength,byte syncid1,byte syncid2) {
        super(callback, (byte) 0x72, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // payloadLength must be at least 2; any bytes after the two ids stay zero.
        byte[] bData = new byte[payloadLength];
        bData[0] = syncid1;
        bData[1] = syncid2;
        super.setLength(bLen);
        super.setPayload(bData);
    }
}
