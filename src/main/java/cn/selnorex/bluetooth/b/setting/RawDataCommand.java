/*
 * Builds packets for command 64: a query with type 112, or a type-113 packet whose body is the
 * caller's byte array as given. No reply parsing is added here beyond what BaseCommand provides.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 原始数据命令
 */
public class RawDataCommand extends BaseCommand {
    public RawDataCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 64, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public RawDataCommand(IBluetoothResultCallback resultCallback, int flagID, byte[] time) {
        super(resultCallback, (byte) 64, (byte) 113);
        super.setHeader(ByteUtils.intToLeBytes(flagID, 2));
        // The array is passed straight to setBody with no length check or framing, so the caller
        // must supply the exact body bytes.
        super.setBody(time);
    }
}
