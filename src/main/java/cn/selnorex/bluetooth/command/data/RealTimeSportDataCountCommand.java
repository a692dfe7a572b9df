package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 查询实时运动数据条数命令 0x4A
 */
public class RealTimeSportDataCountCommand extends BaseCommand {

    public RealTimeSportDataCountCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x4A, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * The count as a little-endian u16.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (2 == length) {
            bluetoothVar.realTimeSportCount = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
            code = 0;
        }
        return code;
    }
}
