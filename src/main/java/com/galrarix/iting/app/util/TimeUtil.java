/*
 * Static date and time helpers. They compute a weekday from year, month and day, the number of
 * days in a month with leap-year handling, and a time a given number of hours back, formatted with
 * a caller's pattern. They also render minute counts as clock-style or hour-and-minute strings. No
 * state is kept apart from the weekday character table.
 */
package com.galrarix.iting.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Weekday characters indexed 0 for Sunday through 6 for Saturday, matching the index that day
     * and day1 compute.
     */
    final private static String Today = "日一二三四五六";


    /**
     * 获得的是当天日期的周几
     *
     * @param year(年)
     * @param month（月）
     * @param day（日）
     * @return 周几
     */
    public static String day(int year, int month, int day) {
        int a = year;
        int b = month;
        int c = day;
        String week = null;
        // The weekday formula requires January and February to be treated as months 13 and 14 of
        // the previous year.
        if (b == 1 || b == 2) {
            b = b + 12;
            a = a - 1;
        }
        // Trace for 2024-01-01: b=13 and a=2023, so 1+26+8+2023+505-20+5+1 = 2549, and 2549 % 7 =
        // 1, which selects the Monday character.
        int i = (c + 2 * b + 3 * (b + 1) / 5 + a + a / 4 - a / 100 + a / 400 + 1) % 7;
        week = Today.substring(i, i + 1);
        return week;
    }

    /**
     * 获得的是当天日期的周几
     *
     * @param year(年)
     * @param month（月）
     * @param day（日）
     * @return
     */
    public static int day1(int year, int month, int day) {
        int a = year;
        int b = month;
        int c = day;
        if (b == 1 || b == 2) {
            b = b + 12;
            a = a - 1;
        }
        // Same computation as day, but it returns the raw index, 0 for Sunday to 6 for Saturday,
        // instead of the character.
        int i = (c + 2 * b + 3 * (b + 1) / 5 + a + a / 4 - a / 100 + a / 400 + 1) % 7;
        return i;
    }


    /**
     * 返回每个月的天数
     */
    public static int month(int year, int month) {
        String year1 = year(year);
        int day = 30;
        // From August on, even months have 31 days; up to July, odd months do. February is then
        // narrowed to 29 or 28 using the leap-year string returned by year.
        if (month > 7) {
            if (month % 2 == 0) {
                day = 31;
            } else {
                day = 30;
            }

        } else {
            if (month % 2 == 1) {
                day = 31;
            } else {
                day = 30;
            }


            if (month == 2 && year1.equals("闰年")) {
                day = 29;
            } else if (month == 2 && year1.equals("平年")) {
                day = 28;
            }
        }
        return day;
    }

    /**
     * 用于判断一年是闰年还是平年
     */
    public static String year(int year) {
        int year1 = year;
        // Gregorian rule: a year is leap if divisible by 400, or by 4 but not by 100, so 2000 is
        // leap and 1900 is not.
        if (year1 % 400 == 0 || (year1 % 4 == 0 && year1 % 100 != 0)) {
            return "闰年";
        } else {
            return "平年";
        }

    }

    /**
     * 判断是否为闰年
     */
    public static boolean isLeapYear(int year) {
        if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
            return true;
        }
        return false;

    }


    /**
     * 获取 当前时间前xx个小时的时间
     *
     * @param hours 相差小时数
     * @param type  返回时间类型
     */
    public static String getBeforeHourTime(int hours, String type) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting from HOUR_OF_DAY can give a negative value, and the lenient Calendar rolls
        // it into earlier days. For example, 5 hours before 02:00 becomes 21:00 of the previous
        // day.
        calendar.set(Calendar.HOUR_OF_DAY,
                calendar.get(Calendar.HOUR_OF_DAY) - hours);
        Date time = calendar.getTime();

        // type is a SimpleDateFormat pattern; an invalid pattern makes this constructor throw.
        SimpleDateFormat dateFm = new SimpleDateFormat(type);
        String timedate = dateFm.format(time);
        return timedate;
    }

    /**
     * 字符串分钟转换 00:00:00格式
     *
     * @param time 分钟
     * @return 10:00:00
     */
    public static String secondToTime(String time) {
        // The input counts minutes, so the seconds part is always 00. For example, "125" gives
        // 7500 seconds, 2 hours and 5 minutes, so "02:05:00". Non-numeric input throws
        // NumberFormatException.
        long nums = Long.parseLong(time) * 60;
        long hour = nums / 3600;
        nums = nums % 3600;
        long minute = nums / 60;
        long second = nums % 60;
        // Values under 10 get a leading zero; hours of 100 or more print in full.
        return (hour >= 10 ? hour : "0" + hour) + ":"
                + (minute >= 10 ? minute : "0" + minute) + ":"
                + (second < 10 ? "0" + second : second);
    }

    /**
     * 字符串分钟转换 00h00min格式
     *
     * @param time 分钟
     * @return 10h00min
     */
    public static String secondToTimeTwo(String time) {
        // Same split as secondToTime but without seconds, so "125" gives "02h05min".
        long nums = Long.parseLong(time) * 60;
        long hour = nums / 3600;
        nums = nums % 3600;
        long minute = nums / 60;
        long second = nums % 60;
        return (hour >= 10 ? hour : "0" + hour) + "h"
                + (minute >= 10 ? minute : "0" + minute) + "min";
    }


}
