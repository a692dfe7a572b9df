/*
 * Builds packets for command 34, either a query with type 112 or a two-byte weather set with type
 * 113, and stores a two-byte reply as weatherShowType and weatherValue.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 天气命令
 */
public class WeatherCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Exactly two bytes are required; any other length returns -1 and keeps both fields.
        if (2 == length) {
            bluetoothVar.weatherShowType = dataBytes[0] & 0xff;
            // Both bytes are masked to unsigned, so a value byte of 0xF6 is stored as 246, not
            // -10.
            bluetoothVar.weatherValue    = dataBytes[1] & 0xff;
            code = 0;
        }
        return code;
    }

    public WeatherCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 34, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public WeatherCommand(IBluetoothResultCallback resultCallback, int flagID, byte showType, byte weatherValue) {
        super(resultCallback, (byte) 34, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // The set body uses the same byte order the reply is parsed in: show type first, then
        // value.
        byte[] body = new byte[]{ showType, weatherValue };
        BluetoothLogger.log(TAG, "设置 : 准备设置天气...");
        super.setHeader(id);
        super.setBody(body);
    }
}
