package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * @description 设置时钟提醒 Set a reminder: type (ByteUtils.toProtocolType), hour, minute, cycle,
 * the record layout ReminderList reads.
 */
public class ReminderSetCommand extends BaseCommand {

    public ReminderSetCommand(IBluetoothResultCallback callback, ReminderBT bean) {
        super(callback, (byte) 0x18);
        setContent(new byte[]{ByteUtils.toProtocolType(bean.type), (byte) bean.hour, (byte) bean.min, (byte) bean.cycle});
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        // The outcome is judged by checkReply against command 0x18.
        return checkReply(subType, content, (byte) 0x18);
    }
}
