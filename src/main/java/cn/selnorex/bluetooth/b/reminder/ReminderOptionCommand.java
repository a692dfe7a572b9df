package cn.selnorex.bluetooth.b.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 初始化状态命令 0x9A. The byte form (option 1) ends binding: the watch counts as initialised
 * from then on, answered with one status byte (0 done). The query (checkInit) reads that flag:
 * 1 initialised, 0 not (new or reset watch).
 */
public class ReminderOptionCommand extends BaseCommand {

    public ReminderOptionCommand(IBluetoothResultCallback resultCallback, int flagID, byte option) {
        super(resultCallback, (byte) 0x9A, (byte) 0x71, flagID, new byte[]{ option });
    }

    public ReminderOptionCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x9A, flagID, commandNo);
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;
        if (length < 1) return -1;
        if (getAction() == (byte) 0x71) {
            return dataBytes[0] == 0 ? 0 : -1;
        }
        bluetoothVar.initFlag = dataBytes[0] & 0xff;
        return 0;
    }
}
