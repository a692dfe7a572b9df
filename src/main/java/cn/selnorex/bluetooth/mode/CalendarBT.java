package cn.selnorex.bluetooth.mode;

import java.util.List;

/**
 * One calendar (day view) entry as setCalendarDayView sends it.
 */
public class CalendarBT {
    public int flag;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int second;
    public String area;//地点
    public String content;//内容
    public List<Integer> reminderList;//提前提醒（分钟），只发送第一个

    public CalendarBT() {
    }
}
