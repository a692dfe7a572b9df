package cn.selnorex.bluetooth.mode;

/**
 * One heart-rate record. Record layout on the wire (HeartRateDataCommand, 7 bytes,
 * little-endian): index u16, avg u8 (beats per minute), timeStamp u32 (seconds since 1970).
 */
public class HeartRateBT {
    public static final int RECORD_LENGTH = 7;

    public int index;
    public int avg;
    public long timeStamp;

    public HeartRateBT() {
    }

    public HeartRateBT(int index, int avg, long timeStamp) {
        this.index = index;
        this.avg = avg;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "HeartRateBT{索引=" + index + ", 平均心率=" + avg + ", 时间戳=" + timeStamp + '}';
    }
}
