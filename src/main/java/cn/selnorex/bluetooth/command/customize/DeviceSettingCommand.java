/*
 * Builds the screen settings request, packing screen size, type, direction and background image
 * details into a content buffer of contentLen bytes.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class DeviceSettingCommand extends BaseCommand {

    public DeviceSettingCommand(IBluetoothResultCallback resultCallback, int contentLen, int screenWidth, int screenHeight, int screenType, int screenDirection, int backgroundImages, int backgroundImageWidth, int backgroundImageHeight, int colorDeep) {
        super(resultCallback, (byte) -70, (byte) 113);
        byte[] byteContentLen = ByteUtils.intToLeBytes(contentLen, 2);
        // Layout: bytes 0-1 width, 2-3 height, 4 type, 5 direction, 6 background count; contentLen
        // must be at least 7.
        byte[] intentContent = new byte[contentLen];
        byte[] screenWidthBytes = ByteUtils.intToLeBytes(screenWidth, 2);
        System.arraycopy(screenWidthBytes, 0, intentContent, 0, 2);
        byte[] screenHeightBytes = ByteUtils.intToLeBytes(screenHeight, 2);
        System.arraycopy(screenHeightBytes, 0, intentContent, 2, 2);
        intentContent[4] = (byte) screenType;
        intentContent[5] = (byte) screenDirection;
        intentContent[6] = (byte) backgroundImages;

        // The tail is written only when all three background values are positive and contentLen
        // exceeds 7, and then contentLen needs at least 11. Height and colour depth take one byte
        // each, so a height of 300 is sent as 44.
        if (backgroundImageWidth > 0 && backgroundImageHeight > 0 && colorDeep > 0 && contentLen > 7) {
            byte[] backgroundImageWidthBytes = ByteUtils.intToLeBytes(backgroundImageWidth, 2);
            intentContent[7] = backgroundImageWidthBytes[0];
            intentContent[8] = backgroundImageWidthBytes[1];
            intentContent[9] = (byte) backgroundImageHeight;
            intentContent[10] = (byte) colorDeep;
        }

        setContentLength(byteContentLen);// 命令长度
        setContent(intentContent);// 具体内容
    }

}
