package cn.selnorex.bluetooth.b.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * 实时运动配置命令 0x19. The body is tag, length, value entries: 1 goal (4 bytes), 2 level
 * (4 bytes), 3 lean (1 byte), 4 idLean (1 byte).
 */
public class RealTimeSportSettingCommand extends BaseCommand {
    /**
     * Values of the last reply; nothing in the SDK reads them yet.
     */
    public long goal;
    public long level;
    public boolean lean;
    public boolean idLean;

    public RealTimeSportSettingCommand(IBluetoothResultCallback resultCallback, int flagID, int commandNo) {
        super(resultCallback, (byte) 0x19, flagID, commandNo);
    }

    public RealTimeSportSettingCommand(IBluetoothResultCallback resultCallback, int flagID, byte[] content) {
        super(resultCallback, (byte) 0x19, (byte) 0x71, flagID, content);
    }

    /**
     * Query and set are answered with the entries above; unknown tags are skipped.
     */
    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        int pos = 0;
        while (pos + 2 <= length) {
            int tag = dataBytes[pos] & 0xff;
            int len = dataBytes[pos + 1] & 0xff;
            if (pos + 2 + len > length || len == 0) return -1;
            long value = ByteUtils.readUnsignedLE(dataBytes, pos + 2, pos + 1 + len);
            switch (tag) {
                case 1:
                    goal = value;
                    break;
                case 2:
                    level = value;
                    break;
                case 3:
                    lean = value != 0;
                    break;
                case 4:
                    idLean = value != 0;
                    break;
                default:
                    break;
            }
            pos += 2 + len;
        }
        return pos > 0 ? 0 : -1;
    }
}
