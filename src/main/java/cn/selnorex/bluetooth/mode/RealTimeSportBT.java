package cn.selnorex.bluetooth.mode;

/**
 * One workout (real-time sport) record. Record layout on the wire (RealTimeSportTimeCommand and
 * CurrentRealTimeSportDataCommand, 34 bytes, little-endian): index u16, startTimeStamp u32,
 * endTimeStamp u32, type u8, step u32, calories u32, distance u32 (metres), sportTime u32
 * (seconds), heartRateAvg u8, pace u16 (seconds per km), speedShift u16, oneLapTimes u16.
 */
public class RealTimeSportBT {
    public static final int RECORD_LENGTH = 34;

    public int index;
    public long startTimeStamp;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public int heartRateAvg;
    public long endTimeStamp;
    public int type;
    public int pace;
    public int speedShift;
    public int oneLapTimes;

    public RealTimeSportBT() {
    }

    /**
     * Reads one record laid out as above from {@code src} at {@code pos}; the caller checks that
     * RECORD_LENGTH bytes are there.
     */
    public static RealTimeSportBT parse(byte[] src, int pos) {
        RealTimeSportBT bt = new RealTimeSportBT();
        bt.index = (int) readLE(src, pos, 2);
        bt.startTimeStamp = readLE(src, pos + 2, 4);
        bt.endTimeStamp = readLE(src, pos + 6, 4);
        bt.type = src[pos + 10] & 0xff;
        bt.step = (int) readLE(src, pos + 11, 4);
        bt.calories = (int) readLE(src, pos + 15, 4);
        bt.distance = (int) readLE(src, pos + 19, 4);
        bt.sportTime = (int) readLE(src, pos + 23, 4);
        bt.heartRateAvg = src[pos + 27] & 0xff;
        bt.pace = (int) readLE(src, pos + 28, 2);
        bt.speedShift = (int) readLE(src, pos + 30, 2);
        bt.oneLapTimes = (int) readLE(src, pos + 32, 2);
        return bt;
    }

    private static long readLE(byte[] src, int pos, int n) {
        long value = 0;
        for (int i = 0; i < n; i++) {
            value |= (long) (src[pos + i] & 0xff) << (8 * i);
        }
        return value;
    }

    @Override
    public String toString() {
        return "RealTimeSportBT{索引=" + index + ", 类型=" + type + ", 开始=" + startTimeStamp + ", 结束=" + endTimeStamp
                + ", 步数=" + step + ", 卡路里=" + calories + ", 距离=" + distance + ", 运动时间=" + sportTime
                + ", 平均心率=" + heartRateAvg + ", 配速=" + pace + ", 变速=" + speedShift + ", 单圈=" + oneLapTimes + '}';
    }
}
