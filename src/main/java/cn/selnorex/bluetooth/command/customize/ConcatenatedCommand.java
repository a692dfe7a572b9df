/*
 * Builds a request whose content is the resource CRC bytes, the phone offset bytes and the
 * complement bytes laid end to end in a buffer of contentsLen bytes.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class ConcatenatedCommand extends BaseCommand {

    public ConcatenatedCommand(IBluetoothResultCallback resultCallback, int contentsLen, byte[] resourceCRC, byte[] phoneOffset, byte[] complementContent) {
        super(resultCallback, (byte) -28, (byte) 113);
        byte[] byteContentsLen = ByteUtils.intToLeBytes(contentsLen, 2);
        // contentsLen must cover all three arrays, or arraycopy throws IndexOutOfBoundsException;
        // any bytes past them stay zero.
        byte[] intents = new byte[contentsLen];
        System.arraycopy(resourceCRC, 0, intents, 0, resourceCRC.length);
        System.arraycopy(phoneOffset, 0, intents, resourceCRC.length, phoneOffset.length);
        System.arraycopy(complementContent, 0, intents, resourceCRC.length + phoneOffset.length, complementContent.length);

        setContentLength(byteContentsLen);// 命令长度
        setContent(intents);// 具体内容
    }

}
