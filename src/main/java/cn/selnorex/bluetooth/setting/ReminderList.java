/*
 * Queries the device's clock reminders under command 32 and rebuilds
 * bluetoothVar.reminderBTDataList from the reminder records that arrive. The first reply handled
 * while state is present empties the cached list. After that, each non-empty sub-type 0x11 reply
 * appends one reminder and returns 6. A sub-type 1 reply returns 0 for the 32/0x01 acknowledgement
 * and otherwise defers to checkReply. Other sub-types return 2, an empty record returns -1, and
 * missing state returns -4.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/**
 * @description 获取时钟提醒 Get reminders
 */
public class ReminderList extends BaseCommand {

    /**
     * Stays true only until the first reply is handled while the shared bluetooth state is set.
     */
    private boolean isQuery;

    public ReminderList(IBluetoothResultCallback callback) {
        super(callback, (byte) 32);
        final byte queryCode = 0x01;
        byte[] commandContent = new byte[1];
        commandContent[0] = queryCode;
        setContent(commandContent);
        isQuery = true;
    }

    @Override
    public int parseResponse(int type, byte subType, byte[] content) {
        int returnCode;

        //The first reply of a query clears the cached list
        if (isQuery && bluetoothVar != null) {
            LinkedList<ReminderBT> list = bluetoothVar.reminderBTDataList;
            if (list != null) {
                list.clear();
            }
            isQuery = false;
        }

        if (subType == 0x01) {
            // This acknowledgement check runs before the null-state test, so it answers even when
            // there is no state.
            if (content[0] == 32 && content[1] == 0x01) {
                return 0;
            }
            returnCode = checkReply(subType, content, (byte) 32);
            return returnCode;
        }

        if (bluetoothVar == null) {
            return -4;
        }

        if (subType != 0x11) {
            return 2;
        }

        if (type > 0) {
            if (bluetoothVar.reminderBTDataList == null || bluetoothVar.reminderBTDataList.size() == 0) {
                bluetoothVar.reminderBTDataList = new LinkedList<>();
            }

            ReminderBT reminderBT = new ReminderBT();
            // A record holds type, hour, minute and cycle in bytes 0 to 3, each read unsigned. The
            // type is converted by ByteUtils.toProtocolType, and every record is marked enabled.
            reminderBT.type = content[0] & 0xff;
            reminderBT.type = ByteUtils.toProtocolType(reminderBT.type);
            reminderBT.hour = content[1] & 0xff;
            reminderBT.min = content[2] & 0xff;
            reminderBT.cycle = content[3] & 0xff;
            reminderBT.enable = true;
            bluetoothVar.reminderBTDataList.add(reminderBT);
            returnCode = 6;
        } else {
            returnCode = -1;
        }

        return returnCode;
    }

}
