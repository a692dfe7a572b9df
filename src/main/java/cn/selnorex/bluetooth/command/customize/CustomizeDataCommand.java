/*
 * Collects a list of controls from the device one reply at a time. The first constructor records
 * how many entries to expect and empties the shared customizeList; handleResponse decodes one
 * entry per reply, appends it and answers 3 until the list size equals expectedCount. The second
 * constructor, for graphic controls, leaves expectedCount at 0.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.Customize;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

public class CustomizeDataCommand extends BaseCommand {
    /**
     * Target list size; at zero or below, handleResponse returns 1 without reading the reply.
     */
    public int expectedCount = 0;

    /**
     * 获取某类控件
     */
    public CustomizeDataCommand(IBluetoothResultCallback resultCallback, int contentsLen, byte type, byte[] cidCrc, int count) {
        super(resultCallback, (byte) -37, (byte) 112);
        expectedCount = count;
        byte[] byteContentsLen = ByteUtils.intToLeBytes(contentsLen, 2);
        byte[] intents = new byte[contentsLen];
        intents[0] = type;

        if (bluetoothVar != null) {
            if (bluetoothVar.customizeList == null) {
                bluetoothVar.customizeList = new LinkedList<>();
            }
            bluetoothVar.customizeList.clear();
        }

        // Other CRC lengths leave the bytes after the type at zero; a 4-byte cidCrc with
        // contentsLen 5 fills bytes 1-4.
        if (cidCrc != null && cidCrc.length > 0 && cidCrc.length % 2 == 0) {// 传入的crc校验数被2整除,才赋值，否则该值无效，传0x00即可
            System.arraycopy(cidCrc, 0, intents, 1, cidCrc.length);
        }

        setContentLength(byteContentsLen);// 命令长度
        setContent(intents);// 具体内容
    }

    /**
     * 获取图形化控件
     */
    public CustomizeDataCommand(IBluetoothResultCallback resultCallback, int contentsLen, byte cid, byte index, byte[] functionNums, byte[] themeIds) {
        super(resultCallback, (byte) -37, (byte) 113);
        byte[] byteContentsLen = ByteUtils.intToLeBytes(contentsLen, 2);
        byte[] intents = new byte[contentsLen];
        intents[0] = cid;
        intents[1] = index;
        // functionNums needs two bytes and themeIds must fit from offset 4 within contentsLen, or
        // these writes throw.
        intents[2] = functionNums[0];
        intents[3] = functionNums[1];
        if (themeIds != null) {
            System.arraycopy(themeIds, 0, intents, 4, themeIds.length);
        }
        setContentLength(byteContentsLen);// 命令长度
        setContent(intents);// 具体内容
    }

    @Override
    public int handleResponse(int contentsLen, byte[] contents) {
        int statusCode = -1;
        if (bluetoothVar == null) {
            return -4;
        }
        if (expectedCount <= 0) {
            return 1;
        }
        if (bluetoothVar.customizeList == null) {
            bluetoothVar.customizeList = new LinkedList<>();
        }
        BluetoothLogger.info(TAG, "len : " + contentsLen + " contents : " + ByteUtils.bytesToHex(contents));
        if (contentsLen > 0) {
            statusCode = 0;
            // A reply holds the index byte, a CRC in bytes 1-2 and text from byte 3 on.
            int index = contents[0] & 0xff;
            int crc = (int) ByteUtils.readUnsignedLE(contents, 1, 2);
            String content = "";
            if (contentsLen > 3) {
                byte[] data = new byte[contentsLen - 3];
                System.arraycopy(contents, 3, data, 0, data.length);
                content = ByteUtils.decodeUnicodeBytes(data);
            }
            // Index 1 starts the list over, dropping entries from an earlier run.
            if (index == 1) {
                bluetoothVar.customizeList.clear();
            }
            // Only an exact size match returns 0: with expectedCount 3, indexes 1, 2, 3 return 3,
            // 3, 0, and a fourth entry keeps it at 3. Repeated indexes are appended again.
            bluetoothVar.customizeList.add(new Customize(index, crc, content));
            BluetoothLogger.info(TAG, "---index : " + index + " crc : " + crc + " 内容 : " + content + " bluetoothVar.customizeList.size() : " + bluetoothVar.customizeList.size() + " curCount : " + expectedCount);
            // 未收齐全部控件时继续接收
            statusCode = bluetoothVar.customizeList.size() == expectedCount ? statusCode : 3;
        }
        return statusCode;
    }
}
