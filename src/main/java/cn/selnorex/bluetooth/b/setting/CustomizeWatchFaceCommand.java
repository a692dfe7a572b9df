package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 自定义表盘（背景图）命令 0x1D. The query asks the watch about the face with a 2-byte id; the
 * set writes the face's layout. Both are answered with the face slot number (0: the watch needs no
 * image) and the 4-byte little-endian address the image goes to.
 */
public class CustomizeWatchFaceCommand extends BaseCommand {

    public CustomizeWatchFaceCommand(IBluetoothResultCallback resultCallback, int flagID, byte[] faceId) {
        super(resultCallback, (byte) 0x1D, (byte) 0x70);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[flagID];
        if (faceId != null) {
            System.arraycopy(faceId, 0, body, 0, Math.min(flagID, faceId.length));
        }
        super.setHeader(id);
        super.setBody(body);
    }

    /**
     * flagID is 23: the colour flag, eleven 2-byte blocks and two single bytes in parameter order.
     * Each block takes the first two bytes of its array; a null or short array leaves zeros.
     */
    public CustomizeWatchFaceCommand(IBluetoothResultCallback resultCallback, int flagID, byte isColor, byte[] timeSize,
                                     byte[] timeColour, byte[] dateSize, byte[] dateColour, byte[] heartRateSize,
                                     byte[] heartRateColour, byte contentIndex, byte[] contentBytes, byte isSucrose,
                                     byte[] stepSize, byte[] stepNumColour, byte[] content) {
        super(resultCallback, (byte) 0x1D, (byte) 0x71);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = new byte[flagID];
        int pos = 0;
        body[pos++] = isColor;
        pos = putBlock(body, pos, timeSize);
        pos = putBlock(body, pos, timeColour);
        pos = putBlock(body, pos, dateSize);
        pos = putBlock(body, pos, dateColour);
        pos = putBlock(body, pos, heartRateSize);
        pos = putBlock(body, pos, heartRateColour);
        body[pos++] = contentIndex;
        pos = putBlock(body, pos, contentBytes);
        body[pos++] = isSucrose;
        pos = putBlock(body, pos, stepSize);
        pos = putBlock(body, pos, stepNumColour);
        putBlock(body, pos, content);
        super.setHeader(id);
        super.setBody(body);
    }

    private static int putBlock(byte[] body, int pos, byte[] block) {
        if (block != null) {
            System.arraycopy(block, 0, body, pos, Math.min(2, block.length));
        }
        return pos + 2;
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (length >= 5) {
            bluetoothVar.watchFaceNumber = dataBytes[0] & 0xff;
            bluetoothVar.watchFaceOTAAddress = ByteUtils.readUnsignedLE(dataBytes, 1, 4);
            code = 0;
        }
        return code;
    }
}
