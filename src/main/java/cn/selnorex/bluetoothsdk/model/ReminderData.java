/*
 * Holds one watch reminder as a serializable bag of public fields, built either empty and filled
 * field by field or in one call by the full constructor; toString gives a one-line summary for
 * logs.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：提醒数据类（setReminder / getReminder）
 *******************************************************************************/
public class ReminderData implements Serializable {
    private static final long serialVersionUID = 0x000001;

    public int id;//ID
    public int type;//提醒类型
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int shock;//震动
    public int cycle;//周期，按位表示星期
    public boolean status;//开关
    public int repeatType;//重复类型
    public int repeatValue;//重复值
    public String content;//自定义内容

    /**
     * Leaves every number at 0, status false and content null, so a caller filling it by hand must
     * set each field the reminder needs.
     */
    public ReminderData() {
    }

    /**
     * Parameter index lands in id and enable lands in status; the rest keep their own names, and
     * content is stored as given, null included.
     */
    public ReminderData(int index, int type, int year, int month, int day, int hour, int min, int shock, int cycle,
                        boolean enable, int repeatType, int repeatValue, String content) {
        this.id = index;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.status = enable;
        this.repeatType = repeatType;
        this.repeatValue = repeatValue;
        this.content = content;
    }

    @Override
    public String toString() {
        // Hour and minute are not zero-padded, so hour 8 and minute 5 print as time=8:5.
        return "ReminderData{id=" + id + ", type=" + type + ", date=" + year + "-" + month + "-" + day
                + ", time=" + hour + ":" + min + ", shock=" + shock + ", cycle=" + cycle + ", status=" + status
                + ", repeat=" + repeatType + "/" + repeatValue + ", content='" + content + "'}";
    }
}
