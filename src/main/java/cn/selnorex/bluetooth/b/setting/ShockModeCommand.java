package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 震动模式命令 0x0A. Ten shock settings, by number: 0 anti-lost, 1 clock, 2 call, 3 missed call,
 * 4 SMS, 5 social, 6 email, 7 calendar, 8 sedentary, 9 low power.
 */
public class ShockModeCommand extends BaseCommand {

    public ShockModeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x0A, flagID, commandNo);
    }

    /**
     * Sets one of them: its number, then its value.
     */
    public ShockModeCommand(IBluetoothResultCallback resultCallback, int flagID, byte mode, byte value) {
        super(resultCallback, (byte) 0x0A, (byte) 0x71, flagID, new byte[]{mode, value});
    }

    /**
     * Query and set are answered with all ten values, one byte each, in the order above.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (length >= 10) {
            bluetoothVar.antiShock = dataBytes[0] & 0xff;
            bluetoothVar.clockShock = dataBytes[1] & 0xff;
            bluetoothVar.callShock = dataBytes[2] & 0xff;
            bluetoothVar.missCallShock = dataBytes[3] & 0xff;
            bluetoothVar.smsShock = dataBytes[4] & 0xff;
            bluetoothVar.socialShock = dataBytes[5] & 0xff;
            bluetoothVar.emailShock = dataBytes[6] & 0xff;
            bluetoothVar.calendarShock = dataBytes[7] & 0xff;
            bluetoothVar.sedentaryShock = dataBytes[8] & 0xff;
            bluetoothVar.lowPowerShock = dataBytes[9] & 0xff;
            code = 0;
        }
        return code;
    }
}
