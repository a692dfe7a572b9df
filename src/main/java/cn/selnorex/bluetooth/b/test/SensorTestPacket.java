/*
 * Builds the 0xFC packet in its 0x70 form with one mode byte, narrowed from the int. parseResponse
 * reads a reply of at least six bytes into three sensor axis values in bluetoothVar.
 */
package cn.selnorex.bluetooth.b.test;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * Sensor Test Command
 */

public class SensorTestPacket extends BaseCommand {

    public SensorTestPacket(IBluetoothResultCallback callback, int payloadLength, int mode) {
        super(callback, (byte) 0xFC, (byte) 0x70);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        byte[] bData = {(byte) mode};

        super.setLength(bLen);
        super.setPayload(bData);
    }

    @Override
    public int parseResponse(int payloadLength, byte[] bData) {
        if (this.bluetoothVar == null)
            return -4; // no device state to store the result in
        int resultCode = -1;
        // Each axis comes from a two-byte span via ByteUtils.readUnsignedLE: X from bytes 0-1, Y
        // from 2-3, Z from 4-5. Shorter replies return -1 and leave the axes unchanged.
        if (payloadLength >= 6) {
            this.bluetoothVar.sensorX = (int) ByteUtils.readUnsignedLE(bData, 0, 1);
            this.bluetoothVar.sensorY = (int) ByteUtils.readUnsignedLE(bData, 2, 3);
            this.bluetoothVar.sensorZ = (int) ByteUtils.readUnsignedLE(bData, 4, 5);
            resultCode = 0;
        }
        return resultCode;
    }
}
