/*
 * Queries or sets the sedentary reminder under command 0x55. The set constructor packs the
 * eight-byte layout into a body of flagID bytes. parseResponse unpacks the same layout from either
 * reply into bluetoothVar and splits the first byte into a switch and weekday bits.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 久坐提醒命令 0x55. Eight bytes: weekdays with bit 7 set when on, start hour, start minute, end
 * hour, end minute, interval (minutes), steps as a little-endian u16.
 */
public class InactivityAlertCommand extends BaseCommand {

    public InactivityAlertCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x55, flagID, commandNo);
    }

    public InactivityAlertCommand(IBluetoothResultCallback resultCallback, int flagID, int firstByte, int startHour,
                                  int startMin, int endHour, int endMin, int interval, int steps) {
        super(resultCallback, (byte) 0x55, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // The body has flagID bytes and bytes 0 to 7 are written, so a flagID below 8 throws;
        // flagID is also the length header.
        byte[] body = new byte[flagID];
        // firstByte is sent as given, so the caller combines the switch in bit 7 with the weekday
        // bits: on, with weekday bits 0x1F, gives 0x9F.
        body[0] = (byte) firstByte;
        body[1] = (byte) startHour;
        body[2] = (byte) startMin;
        body[3] = (byte) endHour;
        body[4] = (byte) endMin;
        body[5] = (byte) interval;
        // Steps go out low byte first, so 10000 becomes 0x10, 0x27.
        System.arraycopy(ByteUtils.intToLeBytes(steps, 2), 0, body, 6, 2);
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * Query and set are answered with the eight bytes the set sends.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (8 == length) {
            // A first byte of 0x9F gives a switch of true and weekday bits of 0x1F.
            bluetoothVar.inactivityAlertSwitch = (dataBytes[0] & 0x80) != 0;
            bluetoothVar.inactivityAlertWeekDays = dataBytes[0] & 0x7f;
            bluetoothVar.inactivityAlertStartHour = dataBytes[1] & 0xff;
            bluetoothVar.inactivityAlertStartMin = dataBytes[2] & 0xff;
            bluetoothVar.inactivityAlertEndHour = dataBytes[3] & 0xff;
            bluetoothVar.inactivityAlertEndMin = dataBytes[4] & 0xff;
            bluetoothVar.inactivityAlertInterval = dataBytes[5] & 0xff;
            bluetoothVar.inactivityAlertSteps = (int) ByteUtils.readUnsignedLE(dataBytes, 6, 7);
            code = 0;
        }
        return code;
    }
}
