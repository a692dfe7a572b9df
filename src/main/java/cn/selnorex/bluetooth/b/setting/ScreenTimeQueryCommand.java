/*
 * Builds a command-37 query and reads the two-byte reply into bluetoothVar.brightScreenTime. The
 * rawdata flag picks command type 112 when true and 113 when false.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 查询设备的亮屏时间
 */
public class ScreenTimeQueryCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (2 == length) {
            // The end index is inclusive, so bytes 0 and 1 form a little-endian value; {0x0A,
            // 0x00} gives 10.
            bluetoothVar.brightScreenTime = (int)ByteUtils.readUnsignedLE(dataBytes, 0, 1);
            code = 0;
        }
        return code;
    }

    public ScreenTimeQueryCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo, boolean rawdata) {
        super(resultCallback, (byte) 37, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
        // Runs after the header and body are set, so only the command type changes; the body is
        // the same in both modes.
        if(!rawdata) super.setCommandType((byte) 113);
    }
}
