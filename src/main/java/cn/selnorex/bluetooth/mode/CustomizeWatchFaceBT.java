package cn.selnorex.bluetooth.mode;

/**
 * Layout of a custom watch face (setCustomizeWatchFaceEx). Each coordinate is {x, y}; a null
 * coordinate means the element is not shown.
 */
public class CustomizeWatchFaceBT {
    public int watchFaceStyle;//表盘样式
    public int pointStyle;//指针样式
    public int secondTimeZoneColor;//第二时区颜色 0xRRGGBB
    public int[] heartRateCoordinate;
    public int[] stepCoordinate;
    public int[] caloriesCoordinate;
    public int[] distanceCoordinate;
    public int[] dateCoordinate;
    public int[] weatherCoordinate;
    public int[] batteryCoordinate;
    public int[] sportTimeCoordinate;
    public int[] secondTimeZoneCoordinate;

    public CustomizeWatchFaceBT() {
    }

    /**
     * 41 bytes: style, pointer style, colour (R, G, B), then nine coordinates of x and y as
     * little-endian u16 in the order heart rate, step, calories, distance, date, weather,
     * battery, sport time, second time zone. A hidden element is sent as FF FF FF FF.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[5 + 9 * 4];
        bytes[0] = (byte) watchFaceStyle;
        bytes[1] = (byte) pointStyle;
        bytes[2] = (byte) (secondTimeZoneColor >> 16);
        bytes[3] = (byte) (secondTimeZoneColor >> 8);
        bytes[4] = (byte) secondTimeZoneColor;
        int[][] coordinates = {heartRateCoordinate, stepCoordinate, caloriesCoordinate, distanceCoordinate,
                dateCoordinate, weatherCoordinate, batteryCoordinate, sportTimeCoordinate, secondTimeZoneCoordinate};
        int pos = 5;
        for (int[] xy : coordinates) {
            boolean shown = xy != null && xy.length >= 2;
            int x = shown ? xy[0] : 0xFFFF;
            int y = shown ? xy[1] : 0xFFFF;
            bytes[pos++] = (byte) x;
            bytes[pos++] = (byte) (x >> 8);
            bytes[pos++] = (byte) y;
            bytes[pos++] = (byte) (y >> 8);
        }
        return bytes;
    }
}
