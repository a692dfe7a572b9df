package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * @description 设置时钟提醒 Set a reminder: type (ByteUtils.toProtocolType), hour, minute, cycle,
 * the record layout ReminderList reads.
 */
public class ReminderSetCommand extends AckCommand {

    public ReminderSetCommand(IBluetoothResultCallback callback, ReminderBT bean) {
        super(callback, (byte) 0x18);
        setContent(new byte[]{ByteUtils.toProtocolType(bean.type), (byte) bean.hour, (byte) bean.min, (byte) bean.cycle});
    }
}
