/*
 * Queries the battery level with command 15 and content 0x01, and stores the first reply byte in
 * bluetoothVar.batteryPower. A type-0 reply gives 0, or -1 if it is empty. Other types give 2, and
 * missing state gives -4.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @description 手表电量
 */
public class BatteryPower extends BaseCommand {

    public BatteryPower(IBluetoothResultCallback callback) {
        super(callback, (byte) 15);
        byte[] commandContent = new byte[1];
        commandContent[0] = 0x01;
        setContent(commandContent);
    }

    @Override
    public int parseResponse(int length, byte type, byte[] content) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (type == 0x00) {
            int resultCode = -1;
            if (length > 0) {
                bluetoothVar.batteryPower = content[0];
                resultCode = 0;
            }
            return resultCode;
        }
        return 2;
    }

}
