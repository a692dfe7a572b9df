package cn.selnorex.bluetooth.command.customize;

import cn.selnorex.bluetooth.command.BaseCommand;

/**
    指令功能：设置软硬件版本信息请求
　  指令命令字(4 bytes)：
        CMD group(1 Byte) | CMD ID(1 Byte)   |    Data length(2 bytes)
        0x01              |    0x81          |          固定为02 00
    指令内容：
        硬件版本(1 Byte)  |     软件版本（1 Byte)
        Hex  1 Byte            Hex  1 Byte
*/

public class ConfigCommand extends BaseCommand {
    /**
     * Sent with no callback and no reply. The payload length is fixed at two bytes, one per
     * version byte.
     */
    public ConfigCommand(byte hVerison, byte sVerison)	{
        super(null, (byte)0x01, (byte)0x81);
        byte[] data = new byte[] {
                hVerison,
                sVerison
        };
        super.setNeedResponse(false);
        super.setResponseType(1);
        super.setDataLength(new byte[]{0x02, 0x00});
        super.setData(data);
    }
}
