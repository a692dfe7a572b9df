/*
 * Plain serializable holder for one calendar entry: a flag, date and time fields, place, content
 * and a list of reminders.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;
import java.util.List;

/********************************************************************************
 * 描述：日程（日视图）数据
 *******************************************************************************/
public class CalendarData implements Serializable {
    private static final long serialVersionUID = 0x000001;

    public int flag;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int second;
    public String area;//地点
    public String content;//内容
    public List<Integer> reminderList;//提前提醒（分钟）

    /**
     * Leaves every field unset, with the strings and the reminder list null.
     */
    public CalendarData() {
    }

    public CalendarData(int flag, int year, int month, int day, int hour, int min, int second, String area,
                        String content, List<Integer> reminderList) {
        this.flag = flag;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.second = second;
        this.area = area;
        this.content = content;
        // The list is stored by reference, so later changes to the caller's list also show here.
        this.reminderList = reminderList;
    }
}
