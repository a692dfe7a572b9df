/*
 * Holds one sleep record: a type code with a timestamp and an optional index. The two-argument
 * constructor leaves index at 0, and its argument order (type first) differs from the
 * three-argument one.
 */
package cn.selnorex.bluetooth.mode;

public class SleepBT {
    public int index;
    public int type;//类型
    public long timeStamp;//时间戳

    public SleepBT(int index, long timeStamp, int type) {
        this.index = index;
        this.timeStamp = timeStamp;
        this.type = type;

    }

    public SleepBT(int type, long timeStamp) {
        this.type = type;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SleepBT{" +
                "索引=" + index +
                ", 时间戳=" + timeStamp +
                ", 类型=" + type +
                '}';
    }
}
