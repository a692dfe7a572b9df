/*
 * Builds the query packet for command 8 and reads the one-byte reply into
 * bluetoothVar.batteryPower, logging both the request and the result.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 电量命令
 */
public class BatteryCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Only a reply of exactly one byte is accepted; any other length returns -1 and leaves
        // batteryPower unchanged.
        if (1 == length) {
            // Masking with 0xff keeps values from 128 to 255 positive, so 0xC8 is stored as 200.
            bluetoothVar.batteryPower = dataBytes[0] & 0xff;
            BluetoothLogger.log(TAG, "查询返回 : 电量值是" + bluetoothVar.batteryPower);
            code = 0;
        }
        return code;
    }

    public BatteryCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 8, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        BluetoothLogger.log(TAG, "查询 : 准备获取电量值...");
        super.setHeader(id);
        super.setBody(body);
    }
}
