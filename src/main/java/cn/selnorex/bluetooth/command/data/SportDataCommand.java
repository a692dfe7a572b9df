package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * 运动数据命令 0x42. The watch answers with one frame per record (layout in SportBT), index 1 first.
 */
public class SportDataCommand extends BaseCommand {
    /**
     * Records expected, from the count query that comes first.
     */
    private int recordCount;

    /**
     * The query body is commandNo in flagID bytes; recordCount is not sent.
     */
    public SportDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        super(resultCallback, (byte) 0x42, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        this.recordCount = recordCount;
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * 0 when all records arrived, 3 while more are expected, 5 when the last index came but some
     * were lost (the list is cleared for a fresh read), 1 at once when none are expected.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;
        if (recordCount <= 0) return 1;
        if (length < SportBT.RECORD_LENGTH) return -1;

        int index = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
        SportBT sportBT = new SportBT(index,
                (int) ByteUtils.readUnsignedLE(dataBytes, 2, 5),
                (int) ByteUtils.readUnsignedLE(dataBytes, 6, 9),
                (int) ByteUtils.readUnsignedLE(dataBytes, 10, 13),
                (int) ByteUtils.readUnsignedLE(dataBytes, 14, 17),
                ByteUtils.readUnsignedLE(dataBytes, 18, 21));
        // the first record (index 1) starts a fresh list
        if (bluetoothVar.sportBTDataList == null || index == 1) {
            bluetoothVar.sportBTDataList = new LinkedList<>();
        }
        bluetoothVar.sportBTDataList.add(sportBT);
        BluetoothLogger.debug(TAG, "运动数据 : " + sportBT);
        if (bluetoothVar.sportBTDataList.size() == recordCount) {
            return 0;
        } else if (index == recordCount) {
            bluetoothVar.sportBTDataList.clear();
            return 5;
        }
        return 3;
    }
}
