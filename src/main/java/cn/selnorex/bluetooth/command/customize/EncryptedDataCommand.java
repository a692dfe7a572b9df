package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * The conversion request uses group 0xB8. The second constructor switches to 0xD8 when condition
 * is false.
 */
public class EncryptedDataCommand extends BaseCommand {

    /**
     * 加解密密文明文转换命令
     * @param len 2byte 不定长度
     * @param type 1 byte
     * @param data 不定长度 加解密文主体
     */
    public EncryptedDataCommand(IBluetoothResultCallback callback, int len, int type, byte[] data) {
        super(callback, (byte) 0xB8, (byte)0x70);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        // The type goes in byte 0 and the body from byte 1, so len must be at least 1 plus
        // data.length.
        byte[] byteData = new byte[len];
        byteData[0] = (byte)type;
        if (data != null && data.length > 0) {
            System.arraycopy(data, 0, byteData, 1, data.length);
        }
        super.setDataLength(lenBytes);
        super.setData(byteData);
    }

    @Override
    public int handleResponse(int status, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        int result = -1;
        if (status > 0) {
            // The body from offset 2 is stored only when the first reply byte is 0. Otherwise the
            // conversion failed: the previous ciphertextArray is kept and -1 is returned.
            if (data[0] == 0) {
                bluetoothVar.ciphertextArray = new byte[data.length - 2];
                System.arraycopy(data, 2, bluetoothVar.ciphertextArray, 0, bluetoothVar.ciphertextArray.length);
                result = 0;
            }
        }
        return result;
    }

    /**
     * 加解密密文明文转换命令
     * @param len 2byte 不定长度
     * @param type 1 byte
     * @param encryptType 1 byte
     */
    public EncryptedDataCommand(IBluetoothResultCallback callback, int len, int type, int encryptType,
                                int param, byte p1, byte p2, byte p3, byte p4, boolean condition) {
        super(callback, condition ? (byte) 0xB8 : (byte) 0xD8, (byte)0x71);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        byte[] data = new byte[len];
        data[0] = (byte)type;
        data[1] = (byte)encryptType;
        data[2] = (byte)param;
        // param为4时附加p1~p4，按数据长度写入
        if (param == 4) {
            // With param 4, len 6 carries p1–p3 only and len 7 adds p4. A len above 7 gets p1–p3
            // and leaves the rest zero.
            if (data.length >= 6) {
                data[3] = p1;
                data[4] = p2;
                data[5] = p3;
            }
            if (data.length == 7) {
                data[6] = p4;
            }
        }
        super.setDataLength(lenBytes);
        super.setData(data);
    }
}
