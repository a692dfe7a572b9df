/*
 * Asks the device for the record counts of a month, sent as one byte under command 48, and stores
 * the sport and sleep counts that come back in bluetoothVar. A sport-count reply returns 6 and a
 * sleep-count reply returns 0. An empty or unlisted reply returns -1, and missing state returns
 * -4.
 */
package cn.selnorex.bluetooth.setting;

import android.util.Log;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * @description Activity count
 */
public class ActivityCount extends BaseCommand {

    public ActivityCount(IBluetoothResultCallback callback, int month) {
        super(callback, (byte) 48);
        byte[] commandContent = new byte[1];
        commandContent[0] = (byte) month;
        setContent(commandContent);
    }

    @Override
    public int parseResponse(int type, byte subType, byte[] content) {

        if (bluetoothVar == null) {
            return -4;
        }

        //Sport (0x12) and sleep (0x15) record counts
        if (subType == 0x12 || subType == 0x15) {
            if (type > 0) {
                // The count is an unsigned little-endian value read from the first three content
                // bytes.
                int count = (int) ByteUtils.readUnsignedLE(content, 0, 3);
                int resultCode;
                if (subType == 0x12) {
                    bluetoothVar.sportCount = count;
                    resultCode = 6;
                } else {
                    bluetoothVar.sleepCount = count;
                    resultCode = 0;
                }
                Log.i("test28T", "条数:" + bluetoothVar.sportCount + " " + bluetoothVar.sleepCount);
                return resultCode;
            }
            return -1;
        }
        return -1;
    }

}
