/*
 * Deletes real-time sport data through DeleteDataCommand's request with command byte 0x4C and
 * reads the same one-byte status reply.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 删除实时运动数据命令 0x4C
 */
public class DeleteRealTimeSportTimeCommand extends DeleteDataCommand {

    public DeleteRealTimeSportTimeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x4C, flagID, commandNo);
    }
}
