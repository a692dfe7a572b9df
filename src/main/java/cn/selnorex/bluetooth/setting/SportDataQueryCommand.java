/*
 * Parses the watch's answers to the sport-record query (command 0x16, payload 01) into
 * bluetoothVar.sportBTDataList. Each answer with subType 0x12 adds one SportBT, and other subTypes
 * go to checkReply. The return value tells whether the count in bluetoothVar.sportCount has been
 * reached.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * @description 查询运动数据 Query sport records. Each answer (subType 0x12) is one record in the
 * SportBT layout; as many as ActivityCount reported (bluetoothVar.sportCount).
 */
public class SportDataQueryCommand extends BaseCommand {

    public SportDataQueryCommand(IBluetoothResultCallback callback) {
        super(callback, (byte) 0x16);
        setContent(new byte[]{0x01});
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (subType != 0x12) {
            return checkReply(subType, content, (byte) 0x16);
        }
        if (bluetoothVar.sportCount <= 0) {
            return 1;
        }
        // This is checked before the list is touched, so a short answer leaves the records already
        // collected as they are.
        if (length < SportBT.RECORD_LENGTH) {
            return -1;
        }
        int index = (int) ByteUtils.readUnsignedLE(content, 0, 1);
        // An index of 1 starts a fresh list, so a new sync never appends to the records of an
        // earlier one.
        if (bluetoothVar.sportBTDataList == null || index == 1) {
            bluetoothVar.sportBTDataList = new LinkedList<>();
        }
        // Bytes 0-1 hold the index, four LE u32 fields follow at offsets 2, 6, 10 and 14 and are
        // taken as int, and a fifth LE u32 at 18 is kept as returned.
        bluetoothVar.sportBTDataList.add(new SportBT(index, (int) ByteUtils.readUnsignedLE(content, 2, 5),
                (int) ByteUtils.readUnsignedLE(content, 6, 9), (int) ByteUtils.readUnsignedLE(content, 10, 13),
                (int) ByteUtils.readUnsignedLE(content, 14, 17), ByteUtils.readUnsignedLE(content, 18, 21)));
        return bluetoothVar.sportBTDataList.size() >= bluetoothVar.sportCount ? 0 : 3;
    }
}
