/*
 * Turns an already received frame into a command object and keeps the reply: the constructor
 * slices the frame into code, action, a two-byte length field and content, and handleResponse
 * saves any non-empty reply on the shared bluetoothVar.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 自定义应答包
 */

public class CustomResponseCommand extends BaseCommand {
    public CustomResponseCommand(IBluetoothResultCallback resultCallback, byte[] curCommand, boolean isCallbackRet, boolean flag) {
        super(resultCallback);
        // Frames of six bytes or fewer leave every field unset. With a 10-byte frame, bytes 3-4
        // become the length field and bytes 5-8 the content; the last byte is never copied.
        if (curCommand != null && curCommand.length > 6) {
            setCommandCode(curCommand[1]);
            setAction(curCommand[2]);

            byte[] byteIndexArr = new byte[2];
            System.arraycopy(curCommand, 3, byteIndexArr, 0, byteIndexArr.length);
            byte[] byteContentLen = new byte[curCommand.length - 6];
            System.arraycopy(curCommand, 5, byteContentLen, 0, byteContentLen.length);

            setContentLength(byteIndexArr);// 命令长度
            setContent(byteContentLen);// 具体内容
            // 主动消息单独设置(非请求应答的命令)
            setActiveMessage(flag);
            if (!isCallbackRet) {
                setSendType(1);
                setNeedCallback(false);
            }
        }
    }

    /**
     * 应答处理
     */
    @Override
    public int handleResponse(int contentsLen, byte[] contents) {
        // Returns -4 without bluetoothVar, -1 for an empty reply and 0 otherwise.
        int statusCode = -1;
        if (bluetoothVar == null) {
            return -4;
        }
        if (contentsLen > 0) {
            statusCode = 0;
            bluetoothVar.customResponseByteArray = contents;
        }
        return statusCode;
    }
}
