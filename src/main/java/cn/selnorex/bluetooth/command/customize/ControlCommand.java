/*
 * Builds a control request with no result callback, whose content is the type byte followed by any
 * args.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.util.ByteUtils;

public class ControlCommand extends BaseCommand {

    public ControlCommand(int contentsLen, byte type, byte[] args) {
        super(null, (byte) -48, (byte) -128);
        // The length field comes from the caller's contentsLen, not from the array built below;
        // null or empty args give a one-byte content.
        byte[] byteContentsLen = ByteUtils.intToLeBytes(contentsLen, 2);
        byte[] intents = new byte[1 + (args != null && args.length > 0 ? args.length : 0)];
        intents[0] = type;

        if (args != null && args.length > 0) {
            System.arraycopy(args, 0, intents, 1, args.length);
        }

        setNeedCallback(false);
        setSendType(1);
        setContentLength(byteContentsLen);// 命令长度
        setContent(intents);// 具体内容
    }

}
