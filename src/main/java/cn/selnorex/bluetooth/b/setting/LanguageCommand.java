package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 语言命令 0x07（ByteUtils.languageToId 的编号）
 */
public class LanguageCommand extends ValueCommand {

    public LanguageCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x07, 1, flagID, commandNo);
    }

    /**
     * Set form: command 0x71 with the language id as the one-byte body.
     */
    public LanguageCommand(IBluetoothResultCallback resultCallback, int flagID, byte value) {
        super(resultCallback, (byte) 0x07, flagID, value);
    }

    @Override
    protected void store(int value) {
        bluetoothVar.language = value;
    }
}
