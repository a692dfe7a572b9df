/*
 * Sends a command-2 query with type 112 and decodes the reply bytes as US-ASCII text into
 * bluetoothVar.watchID, logging the result.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.Arrays;

/**
 * 获取手表ID
 */
public class WatchIdCommand extends BaseCommand {
    public WatchIdCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 2, (byte) 112);
        byte [] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte [] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        // Unlike the other commands, an empty reply returns 1, not -1, and leaves watchID
        // unchanged.
        int code = -1;
        if (0 < length) {
            try {
                // Only the first length bytes are decoded, so any padding past length in dataBytes
                // is ignored.
                byte[] bytes = Arrays.copyOfRange(dataBytes, 0, length);
                String data = new String(bytes, "US-ASCII");
                bluetoothVar.watchID = data;
                BluetoothLogger.log(TAG, "watchID : " + data);
                code = 0;
            } catch (Exception e) {
                // If decoding fails, the trace is printed and -1 is returned without changing
                // watchID.
                e.printStackTrace();
            }
        } else {
            code = 1;
        }
        return code;
    }
}
