/*
 * Builds photo commands for group 0xE5. Action 0x71 syncs the model ID, name and ID, and action
 * 0x70 requests data by model ID. handleResponse parses a date, a name and an ID from the reply
 * into bluetoothVar.
 */
package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class PhotoInfoCommand extends BaseCommand {


    /**
     * 同步照片信息命令
     * @param len 数据长度
     * @param modelID 2 byte 照片型号
     * @param photoName string 照片名称 UTF-8
     * @param photoID string 照片ID号 UTF-8
     */
    public PhotoInfoCommand(IBluetoothResultCallback callback, int len, byte[] modelID, byte photoIDLen,
                            byte photoNameLen, byte[] photoName, byte[] photoID) {
        super(callback, (byte) 0xE5, (byte) 0x71);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        byte[] data = new byte[len];
        System.arraycopy(modelID, 0, data, 0, 2);
        // Offsets 2 and 3 carry the caller's length bytes, while offsets 4 and 5 are taken from
        // the actual array lengths.
        data[2] = photoIDLen;
        data[3] = photoNameLen;
        data[4] = (byte) photoName.length;
        data[5] = (byte) photoID.length;
        // The name starts at offset 6 and the ID follows it. A 3-byte name and a 2-byte ID fill
        // offsets 6-8 and 9-10, so len must be at least 11.
        System.arraycopy(photoName, 0,  data, 6, photoName.length);
        System.arraycopy(photoID, 0, data, (6 + photoName.length), photoID.length);
        super.setDataLength(lenBytes);
        super.setData(data);
    }

    /**
     * 获取照片遥控器样式ID命令
     */
    public PhotoInfoCommand(IBluetoothResultCallback callback, int len, int modelID) {
        super(callback, (byte)0xE5, (byte)0x70);
        byte[] lenBytes = ByteUtils.intToLeBytes(len, 2);
        byte[] modelIDBytes = ByteUtils.intToLeBytes(modelID, len);
        super.setDataLength(lenBytes);
        super.setData(modelIDBytes);
    }

    @Override
    public int handleResponse(int status, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        int result = -1;
        if (status > 0) {
            int year = (int) ByteUtils.readUnsignedLE(data, 0, 1);
            int month = (int) ByteUtils.readUnsignedLE(data, 2, 2);
            int day = (int) ByteUtils.readUnsignedLE(data, 3, 3);
            // The numbers are joined without zero padding, so a month of 5 appears as "5".
            bluetoothVar.photoDateTime = year + "-" + month +"-" + day;// 年月日
            int nameLen = (int) ByteUtils.readUnsignedLE(data, 4, 4);// 照片名字长度
            int idLen = (int) ByteUtils.readUnsignedLE(data, 5, 5);// ID号长度
            byte[] name = new byte[nameLen];
            byte[] id = new byte[idLen];
            // The lengths come from reply offsets 4 and 5, so the reply must hold at least 6 +
            // nameLen + idLen bytes.
            System.arraycopy(data, 6, name, 0, nameLen);
            System.arraycopy(data, (6 + nameLen), id, 0, idLen);
            // Decoded with the platform default charset.
            bluetoothVar.photoName = new String(name);// 照片名字
            bluetoothVar.photoID = new String(id);// ID号
            result = 0;
        }
        return result;
    }

}
