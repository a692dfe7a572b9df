package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 自动心率测量间隔（分钟，0 关闭）命令 0x53
 */
public class AutoHeartRateFrequencyCommand extends ValueCommand {

    public AutoHeartRateFrequencyCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x53, 1, flagID, commandNo);
    }

    /**
     * Set form: command 0x71 with the interval in minutes as the one-byte body.
     */
    public AutoHeartRateFrequencyCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x53, flagID, value);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.autoHeartRateFrequency = value;
    }
}
