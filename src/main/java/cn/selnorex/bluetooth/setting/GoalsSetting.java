/*
 * Queries one goal, chosen by the type byte sent first in a five-byte content under command 0xA2,
 * and stores the returned value in the matching bluetoothVar goal field. The type is kept in
 * goalType to route the reply, because the parser never reads it from the reply. A five-byte reply
 * returns 0, any other length returns 1, and missing state returns -4.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * @description 目标设置 Setting goals
 */
public class GoalsSetting extends BaseCommand {

    private byte goalType;

    public GoalsSetting(IBluetoothResultCallback callback, byte type) {
        super(callback, (byte) 0xA2);
        final byte[] commandContent = new byte[5];
        commandContent[0] = type;
        commandContent[1] = 0x00;
        commandContent[2] = 0x00;
        commandContent[3] = 0x00;
        commandContent[4] = 0x00;
        setContent(commandContent);
        goalType = type;
    }

    @Override
    public int parseResponse(int type, byte subType, byte[] content) {

        if (bluetoothVar == null) {
            return -4;
        }

        if (content.length == 5) {

            byte[] valueBytes = new byte[4];
            // The value sits in the four bytes that follow the leading type byte.
            System.arraycopy(content, 1, valueBytes, 0, valueBytes.length);
            int value = ByteUtils.readIntLE(valueBytes, 0);

            BluetoothVar bluetoothVar = this.bluetoothVar;
            // All four goals are cleared first, so after a parse only the queried goal can hold a
            // non-zero value.
            bluetoothVar.sleepGoalsValue = 0;
            bluetoothVar.calorieGoalsValue = 0;
            bluetoothVar.distanceGoalsValue = 0;
            bluetoothVar.stepGoalsValue = 0;

            switch (goalType) {
                case (byte) 0x85:
                    bluetoothVar.stepGoalsValue = value;
                    break;
                case (byte) 0x82:
                    if (bluetoothVar.unit == 0) {
                        // With unit 0 the distance is divided by 1000 and rounded, so 5500 gives
                        // 6. Otherwise it is divided by 1609.344, so 10000 gives 6.
                        bluetoothVar.distanceGoalsValue = Math.round(value / (float) 1000);
                    } else {
                        bluetoothVar.distanceGoalsValue = (int) Math.round(value / (double) (1609.344));
                    }
                    break;
                case (byte) 0x81:
                    bluetoothVar.calorieGoalsValue = value;
                    break;
                case (byte) 0x86:
                    bluetoothVar.sleepGoalsValue = value / 60;
                    break;
            }
            return 0;
        }
        return 1;
    }


}
