package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 目标命令 0x51. Goal types: 0 step, 1 calories, 2 distance, 3 sleep, 4 sport time.
 */
public class GoalCommand extends BaseCommand {

    public GoalCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x51, flagID, commandNo);
    }

    /**
     * Body: the goal type, the value as a little-endian u16, then the flag byte. flagID must be 4.
     */
    public GoalCommand(IBluetoothResultCallback resultCallback, int flagID, byte goalType, int goalValue, byte flag) {
        super(resultCallback, (byte) 0x51, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[flagID];
        body[0] = goalType;
        System.arraycopy(ByteUtils.intToLeBytes(goalValue, 2), 0, body, 1, 2);
        body[3] = flag;
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * The query and the set are both answered with all five goals as little-endian u16, in type
     * order.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (length >= 10) {
            bluetoothVar.stepGoalsValue = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
            bluetoothVar.calorieGoalsValue = (int) ByteUtils.readUnsignedLE(dataBytes, 2, 3);
            bluetoothVar.distanceGoalsValue = (int) ByteUtils.readUnsignedLE(dataBytes, 4, 5);
            bluetoothVar.sleepGoalsValue = (int) ByteUtils.readUnsignedLE(dataBytes, 6, 7);
            bluetoothVar.sportTimeGoalsValue = (int) ByteUtils.readUnsignedLE(dataBytes, 8, 9);
            code = 0;
        }
        return code;
    }
}
