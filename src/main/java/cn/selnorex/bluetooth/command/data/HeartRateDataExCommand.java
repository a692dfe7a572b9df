package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 心率数据命令（扩展）0x48: the same records as HeartRateDataCommand under its own command byte.
 */
public class HeartRateDataExCommand extends HeartRateDataCommand {

    public HeartRateDataExCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, int recordCount) {
        super(resultCallback, (byte) 0x48, flagID, commandNo, recordCount);
    }
}
