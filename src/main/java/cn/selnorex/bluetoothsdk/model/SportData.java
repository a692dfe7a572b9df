/*
 * Carries one activity record from the watch as a serializable value with public fields, all set
 * by the single constructor and printed by toString for logs.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：运动数据（步数、卡路里、距离米、运动时长秒、时间戳秒）
 *******************************************************************************/
public class SportData implements Serializable {
    private static final long serialVersionUID = 0x000001;

    public int index;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public long timeStamp;

    /**
     * Five of the six arguments are int and positional, so passing distance where calories belongs
     * still compiles; keep this order.
     */
    public SportData(int index, int step, int calories, int distance, int sportTime, long timeStamp) {
        this.index = index;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SportData{index=" + index + ", step=" + step + ", calories=" + calories + ", distance=" + distance
                + ", sportTime=" + sportTime + ", timeStamp=" + timeStamp + '}';
    }
}
