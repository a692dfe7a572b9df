/*
 * Sends DeleteDataCommand's delete request under command 0x45 instead of 0x49 and reads the same
 * one-byte status reply.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 删除睡眠数据命令 0x45
 */
public class DeleteSleepDataCommand extends DeleteDataCommand {

    public DeleteSleepDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x45, flagID, commandNo);
    }
}
