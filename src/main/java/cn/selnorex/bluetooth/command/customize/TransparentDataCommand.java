/*
 * Sends the caller's data unchanged with group 0xE3 and stores the raw reply in
 * bluetoothVar.transparentData.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class TransparentDataCommand extends BaseCommand {

    /**
     * 透传协议命令
     * @param len     数据长度
     * @param data    不定长度 Byte
     * @param needRsp 是否需要回复信息： true：需要，false：不需要
     */
    public TransparentDataCommand(IBluetoothResultCallback callback, int len, byte[] data, boolean needRsp) {
        super(callback, (byte) 0xE3, (byte) 0x70);
        // len becomes the declared length independently of data, so callers must keep it equal to
        // data.length.
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        super.setDataLength(lenBytes);
        super.setData(data);
        // When no reply is wanted, the action changes from 0x70 to 0x71.
        if (!needRsp) {
            super.setAction((byte) 0x71);
        }
    }

    @Override
    public int handleResponse(int status, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        int result = -1;
        if (status > 0) {
            // The reply array itself is stored. Returns -4 without bluetoothVar and -1 for a
            // non-positive status.
            bluetoothVar.transparentData = data;
            result = 0;
        }
        return result;
    }
}
