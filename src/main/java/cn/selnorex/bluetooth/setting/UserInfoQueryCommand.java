package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * @description 查询用户信息 Query user info. The answer (subType 0x00) is age, sex, height (cm),
 * weight (0.01 kg, LE u16), the layout UserInfoSetCommand sends.
 */
public class UserInfoQueryCommand extends BaseCommand {

    public UserInfoQueryCommand(IBluetoothResultCallback callback) {
        super(callback, (byte) 0x06);
        setContent(new byte[]{0x01});
    }

    @Override
    public int parseResponse(int length, byte subType, byte[] content) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (subType != 0x00) {
            return checkReply(subType, content, (byte) 0x06);
        }
        if (length < 5) {
            return -1;
        }
        bluetoothVar.age = content[0] & 0xff;
        bluetoothVar.sex = content[1] & 0xff;
        bluetoothVar.height = content[2] & 0xff;
        bluetoothVar.weight = ByteUtils.readUnsignedLE(content, 3, 4);
        return 0;
    }
}
