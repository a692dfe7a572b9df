/*
 * Sends a one-byte switch mask, padded to four bytes, under command 0xB4, and reads the device's
 * mask back into seven bluetoothVar switches. A reply with sub-type 0xB4 is decoded directly. A
 * sub-type 1 reply whose first byte is 0xB4 goes to checkReply. Any other reply returns 2, and
 * missing state returns -4.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 提醒开关 Notification switches
 */
public class NotificationSwitches extends BaseCommand {

    public NotificationSwitches(IBluetoothResultCallback callback, int mode) {
        super(callback, (byte) 0xB4);
        byte[] commandContent = new byte[4];
        commandContent[0] = (byte) mode;
        commandContent[1] = 0x00;
        commandContent[2] = 0x00;
        commandContent[3] = 0x00;
        setContent(commandContent);
    }

    @Override
    public int parseResponse(int type, byte subType, byte[] content) {

        if (bluetoothVar == null) {
            return -4;
        }

        if ((subType == 1 && content[0] == (byte) 0xB4) || subType == (byte) 0xB4) {

            //If you reply to the custom event id directly
            if (subType == (byte) 0xB4) {
                byte mode = content[0];
                // Each bit is one switch, lowest bit first. A mask of 0x05 turns on the
                // incoming-call and SMS switches and turns off the rest.
                bluetoothVar.incomeCallSwitch = (mode & 0x01) > 0;
                bluetoothVar.missCallSwitch = (mode & 0x02) > 0;
                bluetoothVar.smsSwitch = (mode & 0x04) > 0;
                bluetoothVar.emailSwitch = (mode & 0x08) > 0;
                bluetoothVar.socialSwitch = (mode & 0x10) > 0;
                bluetoothVar.calendarSwitch = (mode & 0x20) > 0;
                bluetoothVar.antiLostSwitch = (mode & 0x40) > 0;
                return 0;
            }
            return checkReply(subType, content, (byte) 0xB4);
        }
        return 2;
    }

}
