/*
 * Asks the device for CRC values and records them: the first constructor sends one type byte under
 * action 112, the second an option byte plus data under action 113, and handleResponse saves the
 * reply's count and CRC list on bluetoothVar.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class CustomizeCrcCommand extends BaseCommand {

    @Override
    public int handleResponse(int contentsLen, byte[] contents) {
        int statusCode = -1;
        if (bluetoothVar == null) {
            return -4;
        }
        if (contentsLen > 0) {
            statusCode = 0;
            // Byte 0 is the count, followed by two-byte CRCs. A 5-byte reply yields CRCs from
            // bytes 1-2 and 3-4; an odd or empty remainder leaves customizeCRC at its earlier
            // value.
            bluetoothVar.customizeCount = contents[0] & 0xff;
            if (contentsLen > 1 && (contentsLen - 1) % 2 == 0) {
                bluetoothVar.customizeCRC = new int[(contentsLen - 1) / 2];
                for (int i = 0; i < (contentsLen - 1) / 2; i++) {
                    bluetoothVar.customizeCRC[i] = (int) ByteUtils.readUnsignedLE(contents, 1 + i * 2, 2 + i * 2);
                }
            }
        }
        return statusCode;
    }

    public CustomizeCrcCommand(IBluetoothResultCallback resultCallback, int contentsLen, int type) {
        super(resultCallback, (byte) -38, (byte) 112);
        byte[] byteContentsLen = ByteUtils.intToLeBytes(contentsLen, 2);
        byte[] byteType = ByteUtils.intToLeBytes(type, 1);
        setContentLength(byteContentsLen);// 命令长度
        setContent(byteType);// 具体内容
    }

    public CustomizeCrcCommand(IBluetoothResultCallback resultCallback, int contentsLen, byte option, byte[] data) {
        super(resultCallback, (byte) -38, (byte) 113);
        byte[] byteContentsLen = ByteUtils.intToLeBytes(contentsLen, 2);
        // data must be non-null and fit after the option byte within contentsLen, or this throws.
        byte[] intents = new byte[contentsLen];
        intents[0] = option;
        if (data.length > 0) {
            System.arraycopy(data, 0, intents, 1, data.length);
        }
        setContentLength(byteContentsLen);// 命令长度
        setContent(intents);// 具体内容
    }
}
