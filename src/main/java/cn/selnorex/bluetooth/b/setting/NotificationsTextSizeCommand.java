/*
 * Reads or sets the size of notification text (command 0x10), with ValueCommand doing the framing
 * and parsing. The received value is kept in BluetoothVar.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 通知文字大小命令 0x10
 */
public class NotificationsTextSizeCommand extends ValueCommand {

    public NotificationsTextSizeCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x10, 1, flagID, commandNo);
    }

    /**
     * Set form: command 0x71 with the text size as the one-byte body.
     */
    public NotificationsTextSizeCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x10, flagID, value);
    }

    /**
     * Takes the number ValueCommand hands over and writes it to
     * bluetoothVar.notificationsTextSize. That BluetoothVar is the per-watch state the link layer
     * sets before sending.
     */
    @Override
    protected void store(int value) {
        bluetoothVar.notificationsTextSize = value;
    }
}
