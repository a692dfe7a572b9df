/*
 * Reuses DeleteDataCommand with only the command byte changed to 0x43, so flagID and commandNo
 * form the body the same way.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 删除运动数据命令 0x43
 */
public class DeleteSportDataCommand extends DeleteDataCommand {

    public DeleteSportDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x43, flagID, commandNo);
    }
}
