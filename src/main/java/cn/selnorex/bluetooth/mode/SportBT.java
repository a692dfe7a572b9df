package cn.selnorex.bluetooth.mode;

/**
 * One sport record of the watch. Record layout on the wire (SportDataCommand, 22 bytes, all
 * little-endian): index u16, step u32, calories u32, distance u32 (metres), sportTime u32
 * (seconds), timeStamp u32 (seconds since 1970).
 */
public class SportBT {
    public static final int RECORD_LENGTH = 22;

    public int index;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public long timeStamp;

    public SportBT() {
    }

    public SportBT(int index, int step, int calories, int distance, int sportTime, long timeStamp) {
        this.index = index;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SportBT{索引=" + index + ", 步数=" + step + ", 卡路里=" + calories + ", 距离=" + distance
                + ", 运动时间=" + sportTime + ", 时间戳=" + timeStamp + '}';
    }
}
