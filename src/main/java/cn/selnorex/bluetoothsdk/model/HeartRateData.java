/*
 * Carries one heart-rate record from the watch as a plain serializable value: index, average and
 * timestamp are set once by the constructor, kept as public mutable fields, and printed together
 * by toString for logs.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：心率数据（平均心率、时间戳秒）
 *******************************************************************************/
public class HeartRateData implements Serializable {
    private static final long serialVersionUID = 0x000001;

    public int index;
    public int avg;
    public long timeStamp;

    public HeartRateData(int index, int avg, long timeStamp) {
        this.index = index;
        this.avg = avg;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "HeartRateData{index=" + index + ", avg=" + avg + ", timeStamp=" + timeStamp + '}';
    }
}
