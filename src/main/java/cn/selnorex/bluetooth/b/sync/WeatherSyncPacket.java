/*
 * Builds the 0x77 packet from up to five weather entries of five bytes each: unit, current, min,
 * max, type. Optional location bytes follow the entries.
 */
package cn.selnorex.bluetooth.b.sync;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.List;

public class WeatherSyncPacket extends BaseCommand {

    public WeatherSyncPacket(IBluetoothResultCallback callback, int payloadLength,List<WeatherBT> weatherBTList, byte[] location) {
        super(callback, (byte) 0x77, (byte) 0x71);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        byte[] bData = new byte[payloadLength];
        // Entries past the fifth are dropped. Each WeatherBT field is cast to byte, so only its
        // low 8 bits are sent.
        int size = weatherBTList.size()>=5?5:weatherBTList.size();
        for (int index  = 0;index <size; index++){
            WeatherBT bt = weatherBTList.get(index);
            bData[5*index] = (byte)bt.unit;
            bData[5*index+1] = (byte)bt.current;
            bData[5*index+2] = (byte)bt.min;
            bData[5*index+3] = (byte)bt.max;
            bData[5*index+4] = (byte)bt.type;
        }
        // Location starts right after the last entry, e.g. at offset 15 for three entries, so
        // payloadLength must cover size*5 plus location.length.
        if (location!=null && location.length>0){
            System.arraycopy(location,0,bData,size*5,location.length);
        }

        super.setLength(bLen);
        super.setPayload(bData);
    }
}
