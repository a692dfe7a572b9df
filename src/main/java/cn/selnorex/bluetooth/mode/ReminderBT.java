package cn.selnorex.bluetooth.mode;

import java.io.Serializable;

/**
 * One reminder as the reminder commands send and read it (flat form; ReminderExBT is the
 * tag-length-value form). index is the id the watch keeps it under.
 */
public class ReminderBT implements Serializable {
    public int index;//索引
    public int type;//类型
    public int year;//年
    public int month;//月
    public int day;//日
    public int hour;//时
    public int min;//分
    public int shock;//震动
    public int cycle;//周期
    public boolean enable;//开关
    public int repeatType;//重复类型
    public int repeatValue;//重复值
    public String content;//自定义内容

    public ReminderBT() {
    }

    public ReminderBT(int index, int type, int year, int month, int day, int hour, int min, int shock,
                      byte cycle, boolean enable, String content) {
        this(index, type, year, month, day, hour, min, shock, cycle, enable, 0, 0, content);
    }

    /**
     * cycle is taken unsigned, so a weekday mask of 0xFF stays 255.
     */
    public ReminderBT(int index, int type, int year, int month, int day, int hour, int min, int shock,
                      byte cycle, boolean enable, int repeatType, int repeatValue, String content) {
        this.index = index;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle & 0xff;
        this.enable = enable;
        this.repeatType = repeatType;
        this.repeatValue = repeatValue;
        this.content = content;
    }

    @Override
    public String toString() {
        return "ReminderBT{" +
                "索引=" + index +
                ", 类型=" + type +
                ", 日期=" + year + "-" + month + "-" + day +
                ", 时间=" + hour + ":" + min +
                ", 震动=" + shock +
                ", 周期=" + cycle +
                ", 开关=" + enable +
                ", 重复=" + repeatType + "/" + repeatValue +
                ", 内容='" + content + '\'' +
                '}';
    }
}
