/*
 * Builds the 0x78 packet by copying the given bytes into a buffer of payloadLength bytes.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 天气（扩展）推送 0x78: the WeatherBT.parseNewBytes payload, after WeatherSyncPacket 0x77 in the
 * push family.
 */
public class WeatherExPacket extends BaseCommand {
    public WeatherExPacket(IBluetoothResultCallback callback, int payloadLength, byte[] data) {
        super(callback, (byte) 0x78, (byte) 0x71);
        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // payloadLength must be at least data.length or the copy throws; any extra bytes stay
        // zero.
        byte[] bData = new byte[payloadLength];
        System.arraycopy(data, 0, bData, 0, data.length);
        super.setLength(bLen);
        super.setPayload(bData);
    }
}
