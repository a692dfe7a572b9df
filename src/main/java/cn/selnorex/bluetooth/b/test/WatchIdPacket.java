/*
 * Builds the 0xFF packet, which wraps the given id bytes between two fixed leading bytes and two
 * fixed trailing bytes.
 */
package cn.selnorex.bluetooth.b.test;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

public class WatchIdPacket extends BaseCommand {
    public WatchIdPacket(IBluetoothResultCallback callback, int payloadLength, byte[] watchIdStr) {
        super(callback, (byte) 0xFF, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // The array is sized from watchIdStr plus four, not from payloadLength. A 6-byte id gives
        // a 10-byte payload with the id at 2-7, so payloadLength should match that total for the
        // length field to agree.
        byte[] bData = new byte[watchIdStr.length + 4];
        bData[0] = (byte)0x24;
        bData[1] = (byte)0x24;
        bData[bData.length - 1] = (byte)0x26;
        bData[bData.length - 2] = (byte)0x26;
        System.arraycopy(watchIdStr, 0, bData, 2, watchIdStr.length);
        BluetoothLogger.log(TAG, "写WatchID");
        super.setLength(bLen);
        super.setPayload(bData);
    }
}
