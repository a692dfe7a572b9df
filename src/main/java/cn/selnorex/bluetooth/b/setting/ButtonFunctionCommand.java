/*
 * Builds packets for command 46, which reads or writes the functions of four buttons as 3-byte
 * records, and parses replies into the four button fields of bluetoothVar. Each record carries a
 * leading byte, a button id from 1 to 4 and a value. Both the parser and the setting constructor
 * use this same record layout.
 */
package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 按钮功能命令
 */
public class ButtonFunctionCommand extends BaseCommand {
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        // The length must be a non-zero multiple of 3, but the loop walks dataBytes.length, so the
        // array must also be a multiple of 3 long.
        if (0 < length && length % 3 == 0) {
            for (int i = 0; i < dataBytes.length; i += 3) {
                // The first byte of each record is skipped. Reply {2, 1, 5, 2, 3, 7} sets
                // upButtonFun to 5 and otsButtonFun to 7.
                byte id = dataBytes[i + 1];
                byte value = dataBytes[i + 2];
                switch (id) {
                    case 1: {
                        bluetoothVar.upButtonFun = value;
                        break;
                    }
                    case 2: {
                        bluetoothVar.downButtonFun = value;
                        break;
                    }
                    case 3: {
                        bluetoothVar.otsButtonFun = value;
                        break;
                    }
                    case 4: {
                        bluetoothVar.otsLongButtonFun = value;
                        break;
                    }
                    // Unknown ids are skipped and the record is still counted as parsed.
                    default: break;
                }
            }
            code = 0;
        }
        return code;
    }

    public ButtonFunctionCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 46, (byte) 112);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        byte[] body = ByteUtils.intToLeBytes(commandNo, flagID);
        super.setHeader(id);
        super.setBody(body);
    }

    public ButtonFunctionCommand(IBluetoothResultCallback resultCallback, int flagID, byte upButton, byte downButton, byte rotatingButton, byte rotatingLongDown) {
        super(resultCallback, (byte) 46, (byte) 113);
        byte[] id   = ByteUtils.intToLeBytes(flagID, 2);
        // The body is sized by flagID, so it must hold 3 bytes for each non-negative argument; any
        // unused tail stays zero.
        byte[] body = new byte[flagID];
        int count = 0;
        // A negative argument leaves that button out. With up=1, down=-1, rotating=3 and
        // longDown=-1, the body starts {2, 1, 1, 2, 3, 3}.
        if(upButton >= 0) {
            // 上键
            body[count++] = 0x02;
            body[count++] = 0x01;
            body[count++] = upButton;
        }
        if(downButton >= 0) {
            // 下键
            body[count++] = 0x02;
            body[count++] = 0x02;
            body[count++] = downButton;
        }
        if(rotatingButton >= 0) {
            // 表盘
            body[count++] = 0x02;
            body[count++] = 0x03;
            body[count++] = rotatingButton;
        }
        if(rotatingLongDown >= 0) {
            // 长按表盘
            body[count++] = 0x02;
            body[count++] = 0x04;
            body[count++] = rotatingLongDown;
        }
        super.setHeader(id);
        super.setBody(body);
    }
}
