/*
 * Builds the date-time command (group 0xD5, action 0x71): year, month, day and weekday take one
 * byte each at offsets 0 to 3, and the UTC offset bytes follow from offset 4.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class DateTimeSetCommand extends BaseCommand {


    public DateTimeSetCommand(IBluetoothResultCallback callback, int len, byte year, byte month, byte day,
                              byte weekday, byte[] utcoffset) {
        super(callback, (byte) 0xD5, (byte) 0x71);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        byte[] data = new byte[len];
        data[0] = year;
        data[1] = month;
        data[2] = day;
        data[3] = weekday;
        // len must be at least 4 plus the offset's length. Without an offset, the trailing bytes
        // stay zero.
        if (utcoffset != null && utcoffset.length > 0) {
            System.arraycopy(utcoffset, 0, data, 4, utcoffset.length);
        }
        super.setResponseType(1);
        super.setDataLength(lenBytes);
        super.setData(data);
    }
}
