/*
 * Holds one reminder for a Bluetooth device and packs it into a byte sequence of tag|length|data
 * items through parseBytes. Values come either from direct field assignment or from the nested
 * Builder. The Builder's defaults of -1, empty and null mark optional items, and parseBytes leaves
 * those items out. The enable item is always written. The nested Date, Time and Repeat types hold
 * the sub-values that parseBytes copies into their items, while index and id are kept on the
 * object and shown by toString but are not part of the encoded bytes.
 */
package cn.selnorex.bluetooth.mode;

import android.text.TextUtils;

import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ReminderExBT implements Serializable {
    public int index;//索引
    public int id;//ID
    /**
     * A value of -1 drops the type item (tag 0x00) from parseBytes; the no-arg constructor leaves
     * it at 0, which is written, so -1 must be set explicitly to omit it, and the same holds for
     * cycle and shockRingType.
     */
    public int type;//提醒类型
    public String customType;//自定义类型
    public int cycle;//提醒周期
    public Date date;//日期
    /**
     * Each entry becomes its own 4-byte item, so the tag 0x04 repeats once per time rather than
     * carrying a count.
     */
    public List<Time> timeList;//时间
    public Repeat repeat;//重复类型 0x01：几天重复 0x02：几周重复 0x03：几月重复 0x04：几年重复
    public boolean enable;//是否启用提醒 0x00：关闭 0x01：开启
    public int shockRingType;//震动闹铃模式

    public ReminderExBT() {
    }

    /**
     * Fields are assigned from the builder as they are, so timeList, date and repeat are the same
     * objects the builder holds, and later changes to them show up here.
     */
    public ReminderExBT(Builder builder) {
        index = builder.index;
        id = builder.id;
        type = builder.type;
        customType = builder.customType;
        cycle = builder.cycle;
        date = builder.date;
        timeList = builder.timeList;
        repeat = builder.repeat;
        enable = builder.enable;
        shockRingType = builder.shockRingType;
    }

    /**
     * Works in two passes: it first adds up the size of every item that will be present, then
     * allocates exactly that many bytes and fills them in the same order, so each size rule above
     * must match its write block below. Example: type 2, two times, no custom type, date or
     * repeat, enable true and shockRingType -1 gives 3 + 8 + 3 = 14 bytes: 00 01 02, 04 02 h m, 04
     * 02 h m, 06 01 01.
     */
    public byte[] parseBytes() {
        // 每项按 标签|长度|数据 编码
        // Type
        int typeAdd = type == -1 ? 0 : 3;
        // CustomType
        byte[] customTypeBytes = null;
        // An empty or null customType adds nothing; otherwise the item is one tag byte, one length
        // byte and the string's bytes in the platform default charset.
        int customTypeAdd = 0;
        if (!TextUtils.isEmpty(customType)) {
            customTypeBytes = customType.getBytes();
            customTypeAdd = 2 + customTypeBytes.length;
        }
        // Cycle
        int cycleAdd = cycle == -1 ? 0 : 3;
        // Date
        byte[] dateBytes = null;
        // Tag, length 4, two bytes of year, then one byte each for month and day make 6 bytes.
        int dateAdd = date == null ? 0 : 6;
        // Time
        int timeAddTotal = timeList == null ? 0 : timeList.size() * 4;
        // Repeat
        int repeatAdd = repeat == null ? 0 : 4;
        // Enable
        int enableAdd = 3;
        // shockRingType
        int shockRingTypeAdd = shockRingType == -1 ? 0 : 3;

        int total = typeAdd + customTypeAdd + cycleAdd + dateAdd + timeAddTotal + repeatAdd + enableAdd + shockRingTypeAdd;
        if (total == 0) {
            return null;
        }
        byte[] bytes = new byte[total];
        // This local counter shadows the index field; it tracks the write position only, and the
        // field is never encoded.
        int index = 0;

        if (type != -1) {
            bytes[index++] = 0x00;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) type;
        }
        if (!TextUtils.isEmpty(customType) && customTypeBytes != null) {
            bytes[index++] = 0x01;
            bytes[index++] = (byte) customTypeBytes.length;
            System.arraycopy(customTypeBytes, 0, bytes, index, customTypeBytes.length);
            index += customTypeBytes.length;
        }
        // Logs the cycle value on every call, whether or not the cycle item is written.
        BluetoothLogger.log("testSSS", "cycle : " + cycle);
        if (cycle != -1) {
            bytes[index++] = 0x02;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) cycle;
        }
        if (date != null) {
            bytes[index++] = 0x03;
            bytes[index++] = 0x04;
            // The year is taken as two bytes from ByteUtils.intToLeBytes, which fills the 4-byte
            // data length together with month and day.
            dateBytes = ByteUtils.intToLeBytes(date.year, 2);
            System.arraycopy(dateBytes, 0, bytes, index, dateBytes.length);
            index += dateBytes.length;
            bytes[index++] = (byte) date.month;
            bytes[index++] = (byte) date.day;
        }
        if (timeList != null) {
            for (int i = 0; i < timeList.size(); i++) {
                Time time = timeList.get(i);
                bytes[index++] = 0x04;
                bytes[index++] = 0x02;
                bytes[index++] = (byte) time.hour;
                bytes[index++] = (byte) time.min;
            }
        }
        if (repeat != null) {
            bytes[index++] = 0x05;
            bytes[index++] = 0x02;
            // Repeat type and value are each cast to one byte, so only their low 8 bits go out.
            bytes[index++] = (byte) repeat.type;
            bytes[index++] = (byte) repeat.value;
        }
        // The enable item (tag 0x06) has no unset marker and is written for every reminder, so the
        // buffer is never smaller than 3 bytes.
        bytes[index++] = 0x06;
        bytes[index++] = 0x01;
        bytes[index++] = (byte) (enable ? 0x01 : 0x00);
        if (shockRingType != -1) {
            bytes[index++] = 0x07;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) shockRingType;
        }

        return index <= 0 ? null : bytes;
    }

    @Override
    public String toString() {
        String time = timeList != null && timeList.size() > 0 ? Arrays.toString(timeList.toArray()) : "";
        return "ReminderExBT{" +
                "索引=" + index +
                ", ID=" + id +
                ", 提醒类型=" + type +
                ", 自定义类型='" + customType + '\'' +
                ", 周期=" + cycle +
                ", 日期=" + date +
                ", 时间=" + time +
                ", 重复类型=" + repeat +
                ", 开关=" + enable +
                ", 震动闹铃模式=" + shockRingType +
                '}';
    }

    /**
     * Defaults mark each optional item as absent for parseBytes (-1 for ints, empty for
     * customType, null for objects), except enable, which starts true.
     */
    public static class Builder {
        public int index;
        public int id = -1;
        public int type = -1;
        public String customType = "";
        public int cycle = -1;
        public Date date = null;
        public List<Time> timeList = null;
        public Repeat repeat = null;
        public boolean enable = true;
        public int shockRingType = -1;

        public ReminderExBT build() {
            return new ReminderExBT(this);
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

        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder repeat(Repeat repeat) {
            this.repeat = repeat;
            return this;
        }

        public Builder shockRingType(int shockRingType) {
            this.shockRingType = shockRingType;
            return this;
        }

        public Builder timeList(List<Time> timeList) {
            this.timeList = timeList;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Type selects the unit, where 1 is days, 2 weeks, 3 months and 4 years, and value is the
     * count of those units. toString shows any other type as a one-time reminder.
     */
    public static class Repeat implements Serializable {
        public int type;
        public int value;

        @Override
        public String toString() {
            String content = "";
            switch (type) {
                case 1:
                    content = value + "天";
                    break;
                case 2:
                    content = value + "周";
                    break;
                case 3:
                    content = value + "月";
                    break;
                case 4:
                    content = value + "年";
                    break;
                default:
                    content = "仅一次提醒";
                    break;
            }
            return content;
        }

        public Repeat() {
        }

        public Repeat(int type, int value) {
            this.type = type;
            this.value = value;
        }
    }

    /**
     * Hour and minute are each cast to one byte when encoded.
     */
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
            return "{" +
                    "时=" + hour +
                    ", 分=" + min +
                    '}';
        }
    }

    /**
     * The year is encoded as two bytes and month and day as one byte each.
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
}
