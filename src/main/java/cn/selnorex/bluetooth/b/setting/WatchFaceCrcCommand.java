/*
 * Builds packets for command 31. It queries a list of 4-byte CRCs, or sends a CRC list, and parses
 * the reply into bluetoothVar.watchFaceCRCOrIdArray. Unlike command 30, the reply has no leading
 * type byte.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 表盘CRC码命令
 */
public class WatchFaceCrcCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // The reply must be a non-zero multiple of 4 bytes, otherwise -1 is returned and the array
        // is kept.
        if (0 < length && length % 4 == 0) {
            bluetoothVar.watchFaceCRCOrIdArray = new int[length / 4];
            for (int i = 0; i < bluetoothVar.watchFaceCRCOrIdArray.length; i++) {
                // Each entry covers bytes 4i to 4i+3 with an inclusive end, so an 8-byte reply
                // yields two values.
                bluetoothVar.watchFaceCRCOrIdArray[i] = (int)ByteUtils.readUnsignedLE(dataBytes, i * 4, i * 4 + 3);
            }
            code = 0;
        }
        return code;
    }

    public WatchFaceCrcCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 31, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public WatchFaceCrcCommand(IBluetoothResultCallback resultCallback, int flagID, byte[] watchFaceCrcArray) {
        super(resultCallback, (byte) 31, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[flagID];
        // The flag byte starts as 1 and becomes 0 only when CRC bytes follow. A null or empty
        // array therefore sends {1} followed by zeros.
        body[0] = 0x01;
        if(null != watchFaceCrcArray && watchFaceCrcArray.length > 0) {
            body[0] = 0x00;
            // The whole array is copied from byte 1, so its length must be at most flagID minus 1.
            System.arraycopy(watchFaceCrcArray, 0, body, 1, watchFaceCrcArray.length);
        }
        super.setHeader(id);
        super.setBody(body);
    }
}
