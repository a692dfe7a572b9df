/*
 * Builds packets for command 42, which carries a setting type plus a list of configuration bytes,
 * and parses the reply into bluetoothVar. A query sends commandNo with type 112, and a set sends
 * the type, count and bytes with type 113. The reply's first byte picks the field to update: type
 * 1 rebuilds pageQueueArray, type 2 sets deviceTheme, and any other type only updates
 * appSettingType.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 应用配置命令(设备UI风格和卡片顺序)
 */
public class AppSettingCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        // Returns -4 without a bluetoothVar, -1 for an empty reply, and 0 for any non-empty reply,
        // including one with an unhandled type.
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (0 < length) {
            byte queryType  = dataBytes[0];
            byte queueCount = dataBytes[1];
            bluetoothVar.appSettingType = queryType;
            switch (queryType) {
                case 1: {
                    // 卡片顺序查询
                    if (queueCount > 0 && dataBytes.length > 2) {
                        byte[] pageQueueArray = new byte[dataBytes.length - 2];
                        int count = 0;
                        for (int i = 2; i < dataBytes.length; i++) {
                            // Bytes are tested as signed values, so zero bytes and bytes of 0x80
                            // or above are dropped. A reply of {1, 3, 5, 0, 2} yields {5, 2}.
                            if (dataBytes[i] > 0) {
                                pageQueueArray[count] = dataBytes[i];
                                ++count;
                            }
                        }
                        bluetoothVar.pageQueueArray = null;
                        // If every list byte is dropped, pageQueueArray stays null instead of
                        // becoming an empty array.
                        if (count > 0) {
                            bluetoothVar.pageQueueArray = new byte[count];
                            System.arraycopy(pageQueueArray, 0, bluetoothVar.pageQueueArray, 0, count);
                        }
                    }
                    break;
                }
                case 2: {
                    // Theme is read unsigned from byte 2, after the type and count bytes.
                    bluetoothVar.deviceTheme = dataBytes[2] & 0xff;
                    break;
                }
                default: break;
            }
            code = 0;
        }
        return code;
    }

    public AppSettingCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 42, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public AppSettingCommand(IBluetoothResultCallback resultCallback, int flagID, byte appSettingType, int configCount, byte[] configByteArray) {
        super(resultCallback, (byte) 42, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // The body is sized by flagID, and any bytes past the copied configuration stay zero.
        byte[] body = new byte[flagID];
        body[0] = appSettingType;
        body[1] = (byte)configCount;
        if(null != configByteArray && configCount > 0) {
            // The whole configByteArray is copied, not just configCount bytes, and it must fit
            // within flagID minus 2 bytes.
            System.arraycopy(configByteArray, 0, body, 2, configByteArray.length);
        }
        super.setHeader(id);
        super.setBody(body);
    }
}
