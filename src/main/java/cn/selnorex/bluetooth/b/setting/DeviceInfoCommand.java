package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;

import java.nio.charset.Charset;

/**
 * 设备信息命令 0x03. The selector picks what is read: 0 device type, 1 software version, 5
 * software version with build, 6 device information.
 */
public class DeviceInfoCommand extends BaseCommand {

    public DeviceInfoCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x03, flagID, commandNo);
    }

    /**
     * The reply echoes the selector in byte 0; the rest is UTF-8 text stored by selector. An
     * unknown selector returns 2 (not this command's answer).
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;
        if (length < 1) return -1;

        String text = new String(dataBytes, 1, length - 1, Charset.forName("UTF-8"));
        switch (dataBytes[0]) {
            case 0:
                bluetoothVar.deviceType = text;
                break;
            case 1:
            case 5:
                bluetoothVar.softVersion = text;
                break;
            case 6:
                bluetoothVar.deviceInfo = text;
                break;
            default:
                return 2;
        }
        BluetoothLogger.log(TAG, "设备信息(" + dataBytes[0] + ") : " + text);
        return 0;
    }
}
