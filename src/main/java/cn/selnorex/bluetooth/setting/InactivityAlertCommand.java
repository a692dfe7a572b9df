package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 久坐提醒 Inactivity alert: start hour (bit 7 set when on), start minute, end hour,
 * end minute, second start hour, second end hour, cycle. The no-argument form reads them back
 * (answer subType 0x00, same seven bytes).
 */
public class InactivityAlertCommand extends BaseCommand {

    public InactivityAlertCommand(IBluetoothResultCallback callback, int startHour, int startMinute, int endHour,
                                  int endMinute, int startHourStar, int endHourStar, int cycle) {
        super(callback, (byte) 0x0D);
        setContent(new byte[]{(byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMinute,
                (byte) startHourStar, (byte) endHourStar, (byte) cycle});
    }

    public InactivityAlertCommand(IBluetoothResultCallback callback) {
        super(callback, (byte) 0x0D);
        setContent(new byte[]{0x00});
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        if (subType != 0x00) {
            return checkReply(subType, content, (byte) 0x0D);
        }
        if (bluetoothVar == null) {
            return -4;
        }
        if (length < 7) {
            return -1;
        }
        bluetoothVar.inactivityAlertSwitch = (content[0] & 0x80) != 0;
        bluetoothVar.inactivityAlertStartHour = content[0] & 0x7f;
        bluetoothVar.inactivityAlertStartMin = content[1] & 0xff;
        bluetoothVar.inactivityAlertEndHour = content[2] & 0xff;
        bluetoothVar.inactivityAlertEndMin = content[3] & 0xff;
        bluetoothVar.inactivityAlertWeekDays = content[6] & 0xff;
        return 0;
    }
}
