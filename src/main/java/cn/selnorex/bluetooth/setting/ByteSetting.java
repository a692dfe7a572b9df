/*
 * Sends a single-byte mode under command 50 and lets checkReply judge the acknowledgement against
 * command 50. The int mode is cast to a byte, so only its low eight bits go out.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ByteSetting extends BaseCommand {

    public ByteSetting(IBluetoothResultCallback callback, int mode) {
        super(callback, (byte) 50);
        byte[] commandContent = new byte[1];
        commandContent[0] = (byte) mode;
        setContent(commandContent);
    }

    @Override
    public int parseResponse(int type, byte subType, byte[] content) {
        return checkReply(subType, content, (byte) 50);
    }
}
