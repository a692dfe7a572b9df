package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.nio.charset.Charset;

/**
 * @description 来电号码 Incoming call number (UTF-8, at most 32 bytes), sent before the incoming
 * call notice.
 */
public class IncomeCallNumberCommand extends AckCommand {

    public IncomeCallNumberCommand(IBluetoothResultCallback callback, String number) {
        super(callback, (byte) 0x14);
        byte[] bytes = number.getBytes(Charset.forName("UTF-8"));
        byte[] commandContent = new byte[Math.min(bytes.length, 32)];
        System.arraycopy(bytes, 0, commandContent, 0, commandContent.length);
        setContent(commandContent);
    }
}
