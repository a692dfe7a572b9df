/*
 * Sends the 0x96 switch requests: a query, a one-switch write or a whole-mask write. Every reply
 * is unpacked from a four-byte little-endian mask into twenty boolean switch fields of
 * bluetoothVar, and bits above 19 are ignored.
 */
package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 开关设置命令 0x96. The switches are bits 0-19 of a little-endian u32, bit n being
 * SettingType.SWITCH_* number n (SWITCH_FLAG_*). A write sets one switch (selector 1, number,
 * 0/1) or all of them (selector 2, the four mask bytes). Query and writes are answered with the
 * whole mask.
 */
public class SwitchSettingCommand extends BaseCommand {

    public SwitchSettingCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x96, flagID, commandNo);
    }

    /**
     * The body is selector 1, the switch number, then its new value. For example, item 6 with
     * value 1 asks for the bit that the reply maps to smsSwitch.
     */
    public SwitchSettingCommand(IBluetoothResultCallback resultCallback, int flagID, byte item, byte value) {
        super(resultCallback, (byte) 0x96, (byte) 0x71, flagID, new byte[]{0x01, item, value});
    }

    public SwitchSettingCommand(IBluetoothResultCallback resultCallback, int flagID, byte[] mask) {
        super(resultCallback, (byte) 0x96, (byte) 0x71);
        byte[] body = new byte[flagID];
        body[0] = 0x02;
        // Up to flagID - 1 mask bytes are copied. With flagID 5, four mask bytes fill the body
        // exactly, and a shorter mask leaves the high bytes zero, so those switches are off.
        System.arraycopy(mask, 0, body, 1, Math.min(mask.length, flagID - 1));
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        super.setBody(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;
        // A reply of fewer than four bytes cannot hold the mask, so it returns -1 and leaves every
        // switch field as it was.
        if (length < 4) return -1;

        // Bytes 05 00 01 00 give 0x00010005, which turns on antiLost (bit 0), sleep (bit 2) and
        // realHeartRate (bit 16).
        long mask = ByteUtils.readUnsignedLE(dataBytes, 0, 3);
        bluetoothVar.antiLostSwitch = bit(mask, 0);
        bluetoothVar.autoSyncSwitch = bit(mask, 1);
        bluetoothVar.sleepSwitch = bit(mask, 2);
        bluetoothVar.autoSleepSwitch = bit(mask, 3);
        bluetoothVar.incomeCallSwitch = bit(mask, 4);
        bluetoothVar.missCallSwitch = bit(mask, 5);
        bluetoothVar.smsSwitch = bit(mask, 6);
        bluetoothVar.socialSwitch = bit(mask, 7);
        bluetoothVar.emailSwitch = bit(mask, 8);
        bluetoothVar.calendarSwitch = bit(mask, 9);
        bluetoothVar.sedentarySwitch = bit(mask, 10);
        bluetoothVar.lowPowerSwitch = bit(mask, 11);
        bluetoothVar.secondRemindSwitch = bit(mask, 12);
        bluetoothVar.ringSwitch = bit(mask, 13);
        bluetoothVar.raiseWakeSwitch = bit(mask, 14);
        bluetoothVar.goalAchievedSwitch = bit(mask, 15);
        bluetoothVar.realHeartRateSwitch = bit(mask, 16);
        bluetoothVar.superAlarmClockSwitch = bit(mask, 17);
        bluetoothVar.heartRateMonitorSwitch = bit(mask, 18);
        bluetoothVar.threeAxesSensorSwitch = bit(mask, 19);
        return 0;
    }

    private static boolean bit(long mask, int n) {
        return ((mask >> n) & 1) != 0;
    }
}
