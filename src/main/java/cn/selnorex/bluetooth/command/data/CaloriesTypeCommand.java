package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 计步卡路里类型命令 0x56
 */
public class CaloriesTypeCommand extends ValueCommand {

    public CaloriesTypeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x56, 1, flagID, commandNo);
    }

    /**
     * Set form: command 0x71 with the type (1 with basal calories, 0 without) as the one-byte body.
     */
    public CaloriesTypeCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x56, flagID, value);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.caloriesType = value;
    }
}
