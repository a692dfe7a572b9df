/*
 * Requests the watch id with command 4 and content 0x01, and stores a type-4 reply in
 * bluetoothVar.watchID. The id may be empty, and a zero-length reply returns 1 without touching
 * the stored id.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;

import java.util.Arrays;

/**
 * @description 手表ID
 */
public class WatchId extends BaseCommand {

    public WatchId(IBluetoothResultCallback callback) {
        super(callback, (byte) 4);
        byte[] commandContent = new byte[1];
        commandContent[0] = 0x01;
        setContent(commandContent);
    }

    /**
     * @description
     * 手表发过来的watch id可能是0个或者多个字节
     */
    @Override
    public int parseResponse(int length, byte type, byte[] content) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (type == 4) {
            int resultCode = -1;
            if (length > 0) {
                try {
                    // The first `length` bytes are decoded as US-ASCII. If decoding throws, the
                    // stored id is kept and -1 is returned. Replies of other types return 2.
                    String value = new String(Arrays.copyOfRange(content, 0, length), "US-ASCII");
                    bluetoothVar.watchID = value;
                    BluetoothLogger.log(BaseCommand.TAG, "watchID : " + value);
                    resultCode = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                resultCode = 1;
            }
            return resultCode;
        }
        return 2;
    }

}
