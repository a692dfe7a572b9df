/*
 * Holds one reminder entry as a plain serializable value: index, id, kind, custom label, cycle,
 * date, list of times, repeat rule, on/off flag and vibration/ring mode. Fields are filled either
 * directly, since they are public, or through the nested Builder, whose build() passes itself to
 * the constructor that copies each field across. The nested Time, Date and Repeat types are small
 * holders referenced from the entry, and toString renders the whole entry with Chinese labels.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/********************************************************************************
 * 描述：提醒手环数据类
 *******************************************************************************/
public class ReminderExData implements Serializable {
    /**
     * Fixed value, so serialized instances stay readable across rebuilds as long as it is left
     * unchanged and the field layout stays compatible.
     */
    private static final long serialVersionUID = 0x000003;

    //索引
    public int index;
    //ID;
    public int id;
    //提醒类型
    public int type;
    //自定义类型
    public String customType;
    //周期
    public int cycle;
    //日期
    public Date date;
    //时间
    public List<Time> timeList;
    //重复类型
    public Repeat repeat;
    //开关
    public boolean enable;
    //震动闹钟模式
    public int shockRingType;

    /**
     * Leaves every field at its Java default (0, null, false), unlike the Builder, whose defaults
     * are -1, an empty customType and enable true.
     */
    public ReminderExData() {
    }

    /**
     * Copies references, not contents: timeList, date and repeat are the same objects the Builder
     * held, so later changes to that list show up in this instance.
     */
    public ReminderExData(Builder builder) {
        this.index = builder.index;
        this.id = builder.id;
        this.type = builder.type;
        this.customType = builder.customType;
        this.cycle = builder.cycle;
        this.date = builder.date;
        this.timeList = builder.timeList;
        this.repeat = builder.repeat;
        this.enable = builder.enable;
        this.shockRingType = builder.shockRingType;
    }

    @Override
    public String toString() {
        // Stays empty when timeList is null or empty, so the 时间 entry prints nothing rather than
        // null or []; with times 8:30 and 20:00 it becomes [{时=8, 分=30}, {时=20, 分=0}] through
        // Time.toString.
        String times="";
        if(null!=timeList && timeList.size()>0){
            Object[]obj=timeList.toArray();
            times = Arrays.toString(obj);
        }
        final StringBuilder sb = new StringBuilder("ReminderExBT{");
        sb.append("索引=").append(index);
        sb.append(", ID=").append(id);
        sb.append(", 提醒类型=").append(type);
        sb.append(", 自定义类型='").append(customType).append('\'');
        sb.append(", 周期=").append(cycle);
        // Date and Repeat do not override toString, so these two entries print in the default
        // Object form of class name and hash.
        sb.append(", 日期=").append(date);
        sb.append(", 时间=").append(times);
        sb.append(", 重复类型=").append(repeat);
        sb.append(", 开关=").append(enable);
        sb.append(", 震动闹钟模式=").append(shockRingType);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Repeat rule as a pair of ints; no meaning or range for type and value is fixed here.
     */
    public static class Repeat implements Serializable {
        public int type;
        public int value;

        public Repeat() {

        }

        public Repeat(int type, int value) {
            this.type = type;
            this.value = value;
        }
    }


    public static class Time implements Serializable {
        public int hour;
        public int min;

        public Time() {

        }

        public Time(int hour, int min) {
            this.hour = hour;
            this.min = min;
        }



        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("{");
            sb.append("时=").append(hour);
            sb.append(", 分=").append(min);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Within this file Date names this nested class, not java.util.Date; it stores year, month and
     * day as raw ints with no range checks.
     */
    public static class Date implements Serializable {
        public int year;
        public int month;
        public int day;

        public Date() {

        }

        public Date(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * Each setter assigns one field and returns the same Builder, so calls chain and any unset
     * field keeps its default below; each build() call gives a new ReminderExData sharing the
     * Builder's object references.
     */
    public static class Builder {
        //索引
        public int index;
        //ID;
        public int id = -1;
        //提醒类型
        public int type = -1;
        //自定义类型
        public String customType = "";
        //周期
        public int cycle = -1;
        //日期
        public Date date = null;
        //时间
        public List<Time> timeList = null;
        //重复类型
        public ReminderExData.Repeat repeat = null;
        //开关
        public boolean enable = true;
        //闹钟震动模式
        public int shockRingType = -1;

        public ReminderExData build() {
            return new ReminderExData(this);
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder customType(String customType) {
            this.customType = customType;
            return this;
        }

        public Builder cycle(int cycle) {
            this.cycle = cycle;
            return this;
        }

        public Builder date(Date date) {
            this.date = date;
            return this;
        }

        public Builder timeList(List<Time> timeList) {
            this.timeList = timeList;
            return this;
        }

        public Builder repeat(ReminderExData.Repeat repeat) {
            this.repeat = repeat;
            return this;
        }

        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder shockRingType(int shockRingType) {
            this.shockRingType = shockRingType;
            return this;
        }
    }


}
