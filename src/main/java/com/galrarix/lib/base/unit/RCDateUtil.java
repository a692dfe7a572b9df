package com.galrarix.lib.base.unit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them: digits only, yyyyMMdd, yyyyMMddHHmm or yyyyMMddHHmmss.
 */
public class RCDateUtil {

    public static String getFormatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Reformats a server date (8, 12 or 14 digits) in outPattern; an unreadable value comes back
     * as it is.
     */
    public static String formatTime(String digits, String outPattern) {
        Date date = parse(digits);
        if (date == null) {
            return digits;
        }
        return new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
    }

    /**
     * A server time yyyyMMddHHmmss (or a shorter form) in epoch ms; 0 if unreadable.
     */
    public static long getServiceTimeToDate(String time) {
        Date date = parse(time);
        return date == null ? 0L : date.getTime();
    }

    private static Date parse(String digits) {
        if (digits == null) {
            return null;
        }
        String s = digits.trim();
        String pattern;
        switch (s.length()) {
            case 8:
                pattern = "yyyyMMdd";
                break;
            case 10:
                pattern = "yyyyMMddHH";
                break;
            case 12:
                pattern = "yyyyMMddHHmm";
                break;
            case 14:
                pattern = "yyyyMMddHHmmss";
                break;
            default:
                return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        f.setLenient(false);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
