package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 抬腕亮屏开关 Raise to wake (SettingType.SWITCH_RAISE_WAKE): the byte form sets it (1 on, 0 off), the no-argument form reads it
 * (answer subType 0x00, one byte).
 */
public class SwitchSettingCommand extends BaseCommand {

    public SwitchSettingCommand(IBluetoothResultCallback callback) {
        super(callback, (byte) 0x10);
        setContent(new byte[]{0x00});
    }

    public SwitchSettingCommand(IBluetoothResultCallback callback, byte value) {
        super(callback, (byte) 0x10);
        setContent(new byte[]{0x01, value});
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        if (subType != 0x00) {
            return checkReply(subType, content, (byte) 0x10);
        }
        if (bluetoothVar == null) {
            return -4;
        }
        if (length < 1) {
            return -1;
        }
        bluetoothVar.raiseWakeSwitch = content[0] != 0;
        return 0;
    }
}
