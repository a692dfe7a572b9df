/*
 * Builds find-watch command 0x16 with action 0x71 and a one-byte flag. There is no reply override,
 * so BaseCommand's default hooks answer 0.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 查找手表命令：flag 0 开始（手表响铃震动），1 结束
 */
public class FindDeviceCommand extends BaseCommand {
    public FindDeviceCommand(IBluetoothResultCallback callback, int payloadLength, byte flag) {
        super(callback, (byte) 0x16, (byte) 0x71);

        // Two length bytes built from payloadLength, which getData writes into the frame in place
        // of the body's own length.
        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // One-byte payload; payloadLength only fills the two-byte length field.
        byte[] bData = {flag};

        super.setLength(bLen);
        super.setPayload(bData);
    }
}
