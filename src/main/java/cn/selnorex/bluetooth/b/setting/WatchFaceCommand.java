/*
 * Builds packets for command 30, which queries either a list of 4-byte values or a 4-byte address,
 * and sets a value and address. The reply's first byte picks how the rest is decoded into
 * bluetoothVar. Both constructors make a body of flagID bytes, so flagID must be large enough for
 * every copy.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 表盘命令，可以查询表盘CRC或ID列表及OTA地址，也可设置表盘
 */
public class WatchFaceCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (0 < length) {
            // Type byte 0 means a list follows; any other type byte is read as one address from
            // bytes 1 to 4.
            if (dataBytes[0] == 0) {
                // 表盘crc或者表盘id列表查询
                bluetoothVar.watchFaceCRCOrIdArray = new int[(length - 1) / 4];
                for (int i = 0; i < bluetoothVar.watchFaceCRCOrIdArray.length; i++) {
                    bluetoothVar.watchFaceCRCOrIdArray[i] = (int)ByteUtils.readUnsignedLE(dataBytes, i * 4 + 1, i * 4 + 4);
                }
            } else {
                // 表盘ota升级地址查询
                bluetoothVar.watchFaceOTAAddress = ByteUtils.readUnsignedLE(dataBytes, 1, 4);
            }
            code = 0;
        }
        return code;
    }

    public WatchFaceCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, byte[] watchFaceOTAAddressArray) {
        super(resultCallback, (byte) 30, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[flagID];
        body[0] = (byte) commandNo;
        // An address is attached only for commandNo 1 with a non-empty array. Exactly 4 bytes are
        // copied, so a non-empty array needs at least 4.
        if(commandNo == 1 && null != watchFaceOTAAddressArray && watchFaceOTAAddressArray.length > 0) {
            System.arraycopy(watchFaceOTAAddressArray, 0, body, 1, 4);
        }
        super.setHeader(id);
        super.setBody(body);
    }

    public WatchFaceCommand(IBluetoothResultCallback resultCallback, int flagID, byte operaType, byte[] watchFaceCrcArray, byte[] watchFaceOTAAddressArray) {
        super(resultCallback, (byte) 30, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[flagID];
        body[0] = operaType;
        // For any positive operaType, the first 4 CRC bytes go to body bytes 1–4. For zero or
        // negative operaType, only the type byte is sent.
        if(operaType > 0) {
            System.arraycopy(watchFaceCrcArray, 0, body, 1, 4);
        }
        // Only type 2 appends the address, starting at byte 5 after the CRC and copying the whole
        // array.
        if(operaType == 2 && watchFaceOTAAddressArray != null) {
            System.arraycopy(watchFaceOTAAddressArray, 0, body, 5, watchFaceOTAAddressArray.length);
        }
        super.setHeader(id);
        super.setBody(body);
    }
}
