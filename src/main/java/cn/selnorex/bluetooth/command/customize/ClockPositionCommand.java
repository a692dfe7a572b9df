/*
 * Builds the hand-position commands for group 0xEF. Action 0x71 writes the current and offset
 * positions of the minute and hour hands, and action 0x70 requests them. handleResponse copies the
 * four values from the reply into the shared bluetoothVar.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class ClockPositionCommand extends BaseCommand {


    /**
     * 设定分针和时针当前位置命令
     * @param len 数据长度
     * @param minCur 2 byte
     * @param hourCur 2 byte
     * @param minOffset 2 byte
     * @param hourOffset 2 byte
     */
    public ClockPositionCommand(IBluetoothResultCallback callback, int len, byte[] minCur, byte[] hourCur,
                                byte[] minOffset, byte[] hourOffset) {
        super(callback, (byte) 0xEF, (byte) 0x71);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        // Four two-byte fields go at offsets 0, 2, 4 and 6, so len must be at least 8 and each
        // source array must hold at least two bytes.
        byte[] data = new byte[len];
        System.arraycopy(minCur, 0, data, 0, 2);
        System.arraycopy(hourCur, 0, data, 2, 2);
        System.arraycopy(minOffset, 0, data, 4, 2);
        System.arraycopy(hourOffset, 0, data, 6, 2);
        super.setDataLength(lenBytes);
        super.setData(data);
    }

    /**
     * 获取分针和时针当前位置命令
     * @param len 数据长度，param按此长度编码
     */
    public ClockPositionCommand(IBluetoothResultCallback callback, int len, int param) {
        super(callback, (byte)0xEF, (byte)0x70);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        // param is encoded in exactly len bytes, so the body length always matches the declared
        // length.
        byte[] paramBytes = ByteUtils.intToLeBytes(param, len);
        super.setDataLength(lenBytes);
        super.setData(paramBytes);
    }

    @Override
    public int handleResponse(int status, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        // Returns -4 without bluetoothVar, -1 for a non-positive status, and 0 once all four
        // fields are stored.
        int result = -1;
        if (status > 0) {
            // Each read passes the first and last offset of one two-byte field, matching the
            // layout the set constructor writes.
            bluetoothVar.minCurPosition = (int)ByteUtils.readUnsignedLE(data, 0, 1);
            bluetoothVar.hourCurPosition = (int)ByteUtils.readUnsignedLE(data, 2, 3);
            bluetoothVar.minOffsetPosition = (int)ByteUtils.readUnsignedLE(data, 4, 5);
            bluetoothVar.hourOffsetPosition = (int)ByteUtils.readUnsignedLE(data, 6, 7);
            result = 0;
        }
        return result;
    }
}
