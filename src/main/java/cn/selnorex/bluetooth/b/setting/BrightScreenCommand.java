/*
 * Builds packets for command 19, either a query with type 112 or a set carrying one time byte with
 * type 113, and stores the one-byte reply in bluetoothVar.brightScreenTime.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 亮屏时间命令
 */
public class BrightScreenCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // Any reply length other than 1 returns -1 and keeps the previous time.
        if (1 == length) {
            bluetoothVar.brightScreenTime = dataBytes[0] & 0xff;
            code = 0;
        }
        return code;
    }

    public BrightScreenCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 19, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public BrightScreenCommand(IBluetoothResultCallback resultCallback, int flagID, byte screenTime) {
        super(resultCallback, (byte) 19, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // The byte is widened to an int and encoded into a one-byte body.
        byte[] body = ByteUtils.intToLeBytes(screenTime, 1);
        super.setHeader(id);
        super.setBody(body);
    }
}
