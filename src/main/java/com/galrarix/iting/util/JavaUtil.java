/*
 * Static text and time helpers. One group measures text width, weighting characters in the range
 * U+4E00 to U+9FA5 more heavily than others, and uses that weight to estimate whether text
 * overflows a number of rows on the current screen. The rest compute an age from a birthday
 * string, format a minute count, and split the gap between two yyyyMMddHHmmss numbers into days,
 * hours, minutes and seconds.
 */
package com.galrarix.iting.util;

import android.util.DisplayMetrics;

import com.galrarix.lib.base.manage.RCSDKManage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class JavaUtil {

    /**
     * 计算输入生日到现在的年龄
     *
     * @param dateOfBirth
     * @return
     */
    public static int getAgeByBirthday(String dateOfBirth) {
        // "-1" marks an unknown birthday. Otherwise the first four characters must be the year, or
        // substring or parseInt throws.
        if (dateOfBirth.equals("-1")) {
            return -1;
        }
        int age = 0;
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        String year_of_birth = dateOfBirth.substring(0, 4);
        // Only years are compared, so birth year Y gives currentYear minus Y even before the
        // birthday; a birth in the current year gives 1 instead of 0.
        age = year - Integer.parseInt(year_of_birth);
        if (year == Integer.parseInt(year_of_birth)) {
            age = 1;
        }
        return age;
    }

    /**
     * 断字符中文占2字符
     *
     * @param str
     * @return
     */
    public static int getTextChatLength(String str) {
        // Each character in the range counts as 2 and every other UTF-16 unit as 1, so "ab中"
        // measures 4.
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            String s = str.substring(i, i + 1);
            if (Pattern.matches("[\u4E00-\u9FA5]", s)) {
                length += 2;
            } else {
                length++;
            }
        }
        return length;
    }

    /**
     * 判断字符串是否含有中文
     *
     * @param str
     * @return
     */
    public static boolean hasChiness(String str) {
        // Returns at the first character in the range; an empty string returns false.
        for (int i = 0; i < str.length(); i++) {
            String s = str.substring(i, i + 1);
            if (Pattern.matches("[\u4E00-\u9FA5]", s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean textCount(String countString, int rows) {
        // Default margin 22 and character width 15; both are multiplied by the display density, so
        // they act as dp values.
        return textCount(countString, rows, 22, 15);
    }

    public static boolean textCount(String countString, int rows, int margin, int textWidth) {
        DisplayMetrics dm = new DisplayMetrics();
        int textWidthCount = 0;
        // More newline-separated segments than rows is an overflow without measuring widths. split
        // drops trailing empty strings, so "a\n\n" counts as one segment.
        if (countString.split("\n").length > rows) {
            return true;
        }
        // Needs a current activity from RCSDKManage's screen manager to read the display width.
        RCSDKManage
                .getScreenManger()
                .currentActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        // Characters per line is the usable width divided by the character width, truncated. For
        // example, a width of 1080 px at density 3 with the defaults gives (1080 - 66) / 45 =
        // 22.5, truncated to 22.
        textWidthCount = (int) (((dm.widthPixels - (margin * dm.density)) / (textWidth * dm.density)));
        String[] split = countString.split("\n");
        if (split.length > 1) {
            int line = 0;
            for (int i = 0; i < split.length; i++) {
                // An empty line takes one row. Otherwise the float length divided by the line
                // capacity is added, truncated by the compound assignment, and one more row is
                // added for any remainder: a length of 30.5 at 22 per line adds 1, then 1 for the
                // remainder 8.5, giving 2 rows.
                if (split[i].equals("")) {
                    line++;
                } else {
                    line += (getTextLength(split[i]) / textWidthCount);
                    if ((getTextLength(split[i]) % textWidthCount) > 0) {
                        line++;
                    }
                }
                // Returns as soon as the running row count passes the limit, without measuring the
                // remaining lines.
                if (line > rows) {
                    return true;
                }
            }
        } else {
            // A single line simply compares its total weighted length with the capacity of all
            // rows.
            int length = (int) getTextLength(countString);
            if (length > (rows * textWidthCount)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Measures in units of one in-range character, counting every other character as 0.564 of one,
     * so "ab中" measures 2.128.
     */
    private static float getTextLength(String text) {
        float length = 0;
        for (int i = 0; i < text.length(); i++) {
            String s = text.substring(i, i + 1);
            if (Pattern.matches("[\u4E00-\u9FA5]", s)) {
                length += 1;
            } else {
                length = (float) (length + 0.564);
            }
        }
        return length;
    }

    /**
     * Formats minutes as hours and minutes, so 125 gives "2h5min"; zero or negative input gives
     * "0h0min". time / 60 is already integer division, so Math.floor does not change the result.
     */
    public static String getTimeStyle(int time) {
        String timeString = "";
        if (time > 0) {
            int h = (int) Math.floor(time / 60);
            int min = time % 60;
            System.out.println(h + "小时" + min + "分钟");
            timeString = h + "h" + min + "min";
        } else {
            timeString = "0h0min";
        }
        return timeString;
    }

    /**
     * Both arguments are yyyyMMddHHmmss digits held in a long, and their absolute difference is
     * split. A gap of 90,061,000 ms gives {1, 1, 1, 1}; if either value cannot be parsed, the
     * result is all zeros.
     */
    public static long[] getDistanceTimes(long time1, long time2) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date1 = sdf.parse(Long.toString(time1));
            Date date2 = sdf.parse(Long.toString(time2));
            long time = 0;
            if (date1.getTime() < date2.getTime()) {
                time = date2.getTime() - date1.getTime();
            } else {
                time = date1.getTime() - date2.getTime();
            }
            day = time / (24 * 60 * 60 * 1000);
            hour = (time / (60 * 60 * 1000) - day * 24);
            min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long[] times = {day, hour, min, sec};
        return times;
    }

}
