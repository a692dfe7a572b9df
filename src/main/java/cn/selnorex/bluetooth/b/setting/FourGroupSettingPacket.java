/*
 * Builds 0x0E packets that carry enable flags and group content, in three layouts. The layouts are
 * a single flag, a flag followed by arbitrary content, or four flags with fixed four-byte content
 * blocks between them. Each constructor writes the two-byte length field from payloadLength and
 * then the payload. No reply parsing is defined here.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class FourGroupSettingPacket extends BaseCommand {
    public FourGroupSettingPacket(IBluetoothResultCallback callback, int payloadLength, byte isEnabled) {
        super(callback, (byte) 0x0E, (byte) 0x71);
        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // The payload here is always one byte; payloadLength only feeds the length field.
        byte[] bData = {isEnabled};

        super.setLength(bLen);
        super.setPayload(bData);
    }

    public FourGroupSettingPacket(IBluetoothResultCallback callback, int payloadLength, byte shouldEnable, byte[] groupContent) {
        super(callback, (byte) 0x0E, (byte) 0x71);
        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // payloadLength must be at least 1 plus groupContent.length or the copy throws.
        byte[] bData = new byte[payloadLength];
        bData[0] = shouldEnable;
        System.arraycopy(groupContent, 0, bData, 1, groupContent.length);

        super.setLength(bLen);
        super.setPayload(bData);
    }

    public FourGroupSettingPacket(IBluetoothResultCallback callback, int payloadLength, byte isGroup1Enabled, byte[] group1Content, byte isGroup2Enabled, byte[] group2Content,
                                  byte isGroup3Enabled, byte[] group3Content, byte isGroup4Enabled) {
        super(callback, (byte) 0x0E, (byte) 0x71);
        byte[] bLen = ByteUtils.intToLeBytes(payloadLength, 2);
        // Layout: flag at 0, content 1-4, flag at 5, content 6-9, flag at 10, content 11-14, flag
        // at 15. payloadLength must therefore be at least 16, and each content array must hold at
        // least 4 bytes; only its first 4 are copied.
        byte[] bData = new byte[payloadLength];
        bData[0] = isGroup1Enabled;
        System.arraycopy(group1Content, 0, bData, 1, 4);
        bData[5] = isGroup2Enabled;
        System.arraycopy(group2Content, 0, bData, 6, 4);
        bData[10] = isGroup3Enabled;
        System.arraycopy(group3Content, 0, bData, 11, 4);
        bData[15] = isGroup4Enabled;

        super.setLength(bLen);
        super.setPayload(bData);
    }
}
