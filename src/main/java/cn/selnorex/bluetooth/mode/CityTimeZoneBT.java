package cn.selnorex.bluetooth.mode;

import java.nio.charset.Charset;

/**
 * A city and its time zone for the city time-zone setting (RawDataCommand 0x40).
 */
public class CityTimeZoneBT {
    public boolean positive = true;//东时区
    public int hour;
    public int min;
    public String city;

    public CityTimeZoneBT() {
    }

    public CityTimeZoneBT(boolean positive, int hour, int min, String city) {
        this.positive = positive;
        this.hour = hour;
        this.min = min;
        this.city = city;
    }

    /**
     * Sign (1 east, 0 west), hour, minute, then the city as UTF-8, at most 90 bytes.
     */
    public byte[] parse() {
        byte[] cityBytes = city == null ? new byte[0] : city.getBytes(Charset.forName("UTF-8"));
        int cityLen = Math.min(cityBytes.length, 90);
        byte[] bytes = new byte[3 + cityLen];
        bytes[0] = (byte) (positive ? 1 : 0);
        bytes[1] = (byte) hour;
        bytes[2] = (byte) min;
        System.arraycopy(cityBytes, 0, bytes, 3, cityLen);
        return bytes;
    }
}
