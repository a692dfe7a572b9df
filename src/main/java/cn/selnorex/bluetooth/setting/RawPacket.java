package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class RawPacket extends BaseCommand {

    /**
     * Wraps an already framed packet: byte 2 is the command id, the bytes from index 3
     * up to the last two are the content.
     */
    public RawPacket(IBluetoothResultCallback callback, byte[] rawData, boolean isValidate) {
        super(callback);
        // Packets of 4 bytes or fewer leave the command unconfigured. A 9-byte packet yields 5
        // content bytes, from index 3 to 7.
        if (rawData.length > 4) {
            setRawPacket(true);
            setCommandId(rawData[2]);
            byte[] ctData = new byte[rawData.length - 4];
            System.arraycopy(rawData, 3, ctData, 0, ctData.length);
            setContent(ctData);
            setValidate(isValidate);
        }
    }

}
