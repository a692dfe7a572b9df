/*
 * Builds the 0x76 packet: year, month, day and type bytes, a data block, then a total and an index
 * in the last two bytes.
 */
package cn.selnorex.bluetooth.b.sync;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class SyncDetailPacket extends BaseCommand {

    public SyncDetailPacket(IBluetoothResultCallback callback, int payloadLength, byte year, byte month, byte day, byte type, byte[] data, byte total, byte index) {
        super(callback, (byte) 0x76, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // With payloadLength = 6 + data.length (e.g. 10 for four data bytes), the data fills 4-7,
        // total lands at 8 and index at 9. A larger payloadLength leaves zero bytes before total.
        byte[] bData = new byte[payloadLength];
        bData[0] = year;
        bData[1] = month;
        bData[2] = day;
        bData[3] = type;
        System.arraycopy(data,0,bData,4,data.length);
        bData[payloadLength - 2] = total;
        bData[payloadLength - 1] = index;
        super.setLength(bLen);
        super.setPayload(bData);
    }

}
