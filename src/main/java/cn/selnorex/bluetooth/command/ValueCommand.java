package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * A "6F" setting whose query (0x70) and set (0x71) the watch both answer with its current value,
 * {@code width} bytes little-endian; {@link #store(int)} keeps it in BluetoothVar.
 */
public abstract class ValueCommand extends BaseCommand {

    private final int width;

    /**
     * Query form: command 0x70 with flagID as both header and body width for commandNo.
     */
    protected ValueCommand(IBluetoothResultCallback resultCallback, byte command, int width, int flagID, int commandNo) {
        super(resultCallback, command, flagID, commandNo);
        this.width = width;
    }

    /**
     * Set form: command 0x71 with the value as the one-byte body.
     */
    protected ValueCommand(IBluetoothResultCallback resultCallback, byte command, int flagID, byte value) {
        super(resultCallback, command, (byte) 0x71, flagID, new byte[]{ value });
        this.width = 1;
    }

    @Override
    public int parseResponse(int length, byte[] dataBytes) {
        if (null == bluetoothVar) return -4;

        int code = -1;
        if (width == length) {
            store((int) ByteUtils.readUnsignedLE(dataBytes, 0, width - 1));
            code = 0;
        }
        return code;
    }

    /** Keeps the value the watch answered in bluetoothVar. */
    protected abstract void store(int value);
}
