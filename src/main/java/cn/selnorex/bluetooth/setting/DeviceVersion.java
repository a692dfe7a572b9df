/*
 * Requests one device property under command 3, with the caller's type byte choosing which
 * property, and stores the reply in bluetoothVar according to its sub-type. Sub-type 2 keeps the
 * whole content as hex. Sub-types 4 and 8 decode the first `type` bytes as US-ASCII into the watch
 * id and the hardware version, and sub-type 9 builds the software version. A non-empty reply
 * returns 0 even for an unlisted sub-type, an empty one returns 1, an exception returns -1, and
 * missing state returns -4.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.Arrays;

/**
 * @description 手表版本信息
 */
public class DeviceVersion extends BaseCommand {

    public DeviceVersion(IBluetoothResultCallback callback, byte type) {
        super(callback, (byte) 3);
        byte[] commandContent = new byte[1];
        commandContent[0] = type;
        setContent(commandContent);
    }

    @Override
    public int parseResponse(int type, byte subType, byte[] content) {
        BluetoothLogger.log("DeviceVersion", "parse6EBytesArray:" + ByteUtils.bytesToHex(content));

        if (bluetoothVar == null) {
            return -4;
        }
        if (type > 0) {
            try {
                if (subType == 2) {
                    bluetoothVar.deviceType = ByteUtils.bytesToHex(content);
                } else if (subType == 4) {
                    String value = new String(Arrays.copyOfRange(content, 0, type), "US-ASCII");
                    bluetoothVar.watchID = value;
                } else if (subType == 8) {
                    String value = new String(Arrays.copyOfRange(content, 0, type), "US-ASCII");
                    bluetoothVar.hardwareVersion = value;
                } else if (subType == 9) {
                    String hVersion = "";
                    // Each byte is written as a signed decimal followed by a dot, and the last dot
                    // is then cut off, so {1, 2, 3} becomes "1.2.3".
                    for (byte b : content) {
                        hVersion += b + ".";
                    }
                    hVersion = hVersion.substring(0, hVersion.length() - 1);
                    bluetoothVar.softVersion = hVersion;
                    BluetoothLogger.log("DeviceVersion", "blutoothVar.softVersion:" + bluetoothVar.softVersion);
                }
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return 1;
    }

}
