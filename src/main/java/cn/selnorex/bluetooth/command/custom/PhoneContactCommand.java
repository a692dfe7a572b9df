/*
 * Builds a contact set request (action 0x71) for command 0x5A in a body of flagID bytes and reads
 * the watch's one status byte through statusReply.
 */
package cn.selnorex.bluetooth.command.custom;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 联系人命令 0x5A: type, index, name length, phone length, then name and phone (UTF-8).
 * Answered with one status byte (0 done).
 */
public class PhoneContactCommand extends BaseCommand {

    public PhoneContactCommand(IBluetoothResultCallback resultCallback, int flagID, byte type, byte index,
                               byte nameLen, byte phoneLen, byte[] content) {
        super(resultCallback, (byte) 0x5A, (byte) 0x71);
        // flagID is both the body size and the length header, so it must be at least 4 to hold the
        // four fixed bytes.
        byte[] body = new byte[flagID];
        body[0] = type;
        body[1] = index;
        body[2] = nameLen;
        body[3] = phoneLen;
        if (content != null) {
            // Content past flagID - 4 bytes is dropped: with flagID 20 and 30 content bytes, only
            // the first 16 are sent.
            System.arraycopy(content, 0, body, 4, Math.min(content.length, flagID - 4));
        }
        super.setContentLength(ByteUtils.intToLeBytes(flagID, 2));
        super.setContent(body);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        return statusReply(length, dataBytes);
    }
}
