/*
 * Serves two shapes of sleep record with one serializable class: the two-argument constructor
 * makes a single stage record with only type and timeStamp set, while the no-argument one leaves
 * every field at 0 or null for a summary to be filled in field by field.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：睡眠数据。单条记录用 type/timeStamp（16 开始，17 结束，0 深睡，1 浅睡，2-4 清醒）；
 * 汇总后每段睡眠一条：awake/light/deep/total 为分钟，date 为 yyyy-MM-dd
 *******************************************************************************/
public class SleepData implements Serializable {
    private static final long serialVersionUID = 0x000001;

    public int type;
    public long timeStamp;
    public long awake;
    public long light;
    public long deep;
    public long total;
    public int awakeTime;
    public String date;
    public String detail;
    public int flag;

    public SleepData() {
    }

    /**
     * All summary fields stay 0 here, and date and detail stay null.
     */
    public SleepData(int type, long timeStamp) {
        this.type = type;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SleepData{type=" + type + ", timeStamp=" + timeStamp + ", awake=" + awake + ", light=" + light
                + ", deep=" + deep + ", total=" + total + ", awakeTime=" + awakeTime + ", date='" + date
                + "', detail='" + detail + "', flag=" + flag + '}';
    }
}
