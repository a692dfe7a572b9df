package cn.selnorex.ota.util;

import cn.selnorex.bluetoothsdk.bitmap.DataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the upgrade files.
 */
public final class OtaUtil {

    /** flash sector size of the watch */
    public static final int SECTOR_SIZE = 4096;

    private OtaUtil() {
    }

    /** CRC-16 of the data (as DataUtils.crc16): the 2-byte id of a watch face. */
    public static byte[] crc16(byte[] data) {
        return DataUtils.crc16(data);
    }

    /**
     * Where an upgrade file goes: its first 4 bytes are the flash address it is written to (as
     * stored), byte 4 the number of 4 KB sectors the file fills (at most 255). A file that
     * cannot be read, or is shorter than 4 bytes, gives an empty array.
     */
    public static byte[] getAddressSectorCount(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() < 4) {
            return new byte[0];
        }
        byte[] result = new byte[5];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < 4) {
                int n = in.read(result, read, 4 - read);
                if (n < 0) {
                    return new byte[0];
                }
                read += n;
            }
        } catch (IOException e) {
            return new byte[0];
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        long sectors = (file.length() + SECTOR_SIZE - 1) / SECTOR_SIZE;
        result[4] = (byte) Math.min(255, sectors);
        return result;
    }
}
