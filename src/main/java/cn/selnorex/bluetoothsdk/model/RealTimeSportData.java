/*
 * Carries one workout record from the watch as a serializable value object with public fields; the
 * constructor fills every field and toString prints them all for logs, in a different order from
 * the constructor.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：实时运动（锻炼）数据
 *******************************************************************************/
public class RealTimeSportData implements Serializable {
    private static final long serialVersionUID = 0x000001;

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

    /**
     * The twelve parameters are positional and mostly int, so swapping two of them, say calories
     * and distance, still compiles and silently stores wrong values; callers must follow this
     * exact order, which is not the order toString prints.
     */
    public RealTimeSportData(int index, long startTimeStamp, int step, int calories, int distance, int sportTime,
                             int heartRateAvg, long endTimeStamp, int type, int pace, int speedShift, int oneLapTimes) {
        this.index = index;
        this.startTimeStamp = startTimeStamp;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.heartRateAvg = heartRateAvg;
        this.endTimeStamp = endTimeStamp;
        this.type = type;
        this.pace = pace;
        this.speedShift = speedShift;
        this.oneLapTimes = oneLapTimes;
    }

    @Override
    public String toString() {
        return "RealTimeSportData{index=" + index + ", type=" + type + ", start=" + startTimeStamp + ", end=" + endTimeStamp
                + ", step=" + step + ", calories=" + calories + ", distance=" + distance + ", sportTime=" + sportTime
                + ", heartRateAvg=" + heartRateAvg + ", pace=" + pace + ", speedShift=" + speedShift
                + ", oneLapTimes=" + oneLapTimes + '}';
    }
}
