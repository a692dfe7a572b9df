/*
 * Builds the 0xF7 packet in its 0x70 form, carrying one mode byte.
 */
package cn.selnorex.bluetooth.b.test;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * Mode Test Command
 */

public class ModeTestPacket extends BaseCommand {

    public ModeTestPacket(IBluetoothResultCallback callback, int payloadLength, int mode) {
        super(callback, (byte) 0xF7, (byte) 0x70);

        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // The int mode is narrowed to its low byte, so 0x1FF sends 0xFF.
        byte[] bData = {(byte) mode};

        super.setLength(bLen);
        super.setPayload(bData);
    }
}
