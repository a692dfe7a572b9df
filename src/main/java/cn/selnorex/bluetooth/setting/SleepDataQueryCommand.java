/*
 * Parses the watch's answers to the sleep-record query (command 0x17, payload 01) into
 * bluetoothVar.sleepBTDataList, one SleepBT per answer. Its return value tells whether more
 * answers are expected. It relies on bluetoothVar.sleepCount having been filled earlier by the
 * count query.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * @description 查询睡眠数据 Query sleep records. Each answer (subType 0x15) is one record: index
 * (LE u16), type, time stamp (LE u32); as many as ActivityCount reported (bluetoothVar.sleepCount).
 */
public class SleepDataQueryCommand extends BaseCommand {

    public SleepDataQueryCommand(IBluetoothResultCallback callback) {
        super(callback, (byte) 0x17);
        setContent(new byte[]{0x01});
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (subType != 0x15) {
            return checkReply(subType, content, (byte) 0x17);
        }
        if (bluetoothVar.sleepCount <= 0) {
            return 1;
        }
        if (length < 7) {
            return -1;
        }
        int index = (int) ByteUtils.readUnsignedLE(content, 0, 1);
        // An answer with index 1 starts a new list, so a repeated sync drops the records collected
        // by the one before.
        if (bluetoothVar.sleepBTDataList == null || index == 1) {
            bluetoothVar.sleepBTDataList = new LinkedList<>();
        }
        bluetoothVar.sleepBTDataList.add(new SleepBT(index, ByteUtils.readUnsignedLE(content, 3, 6), content[2] & 0xff));
        // With sleepCount 3, the answers with index 1, 2 and 3 give list sizes 1, 2 and 3, and
        // return 3, 3, then 0.
        return bluetoothVar.sleepBTDataList.size() >= bluetoothVar.sleepCount ? 0 : 3;
    }
}
