package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 消息提醒 Message notice: command type, message bit (0x01 email, 0x02 missed call,
 * 0x04 schedule, 0x08 SMS, 0x10 incoming call, 0x20 social, 0x40 other) and count.
 */
public class IncomeCallCommand extends AckCommand {

    public IncomeCallCommand(IBluetoothResultCallback callback, int commandType, int bit, int count) {
        this(callback, commandType, (byte) bit, count);
    }

    public IncomeCallCommand(IBluetoothResultCallback callback, int commandType, byte bit, int count) {
        super(callback, (byte) 0x13);
        setContent(new byte[]{(byte) commandType, bit, (byte) count});
    }
}
