/*
 * Turns an x value in seconds into an hour-of-day label. It builds a base time string from
 * TimeUtil, parses it with RCDateUtil into milliseconds, adds the seconds and formats the hour.
 * The base is recomputed on every call. Both overloads do the same thing, so the result does not
 * depend on which one the chart calls.
 */
package com.galrarix.iting.app.healthsport.view;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.galrarix.iting.app.util.TimeUtil;
import com.galrarix.lib.base.unit.RCDateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 心率 X 轴显示
 */
public class HeartRateXFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // Appending "0000" to an hour-precision string zeroes the minutes and seconds, so the base
        // falls exactly on an hour.
        String format = TimeUtil.getBeforeHourTime(11, "yyyyMMddHH") + "0000";
        long curr = RCDateUtil.getServiceTimeToDate(format);
        // For the axis maximum, 43200 s times 1000 is 43,200,000, which fits in an int.
        long curr_value = curr + (int) (value * 1000);
        // The "H" pattern gives 0 to 23 with no leading zero, using the default time zone.
        SimpleDateFormat mFormat = new SimpleDateFormat(
                "H");
        return mFormat.format(new Date(curr_value));
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String format = TimeUtil.getBeforeHourTime(11, "yyyyMMddHH") + "0000";
        long curr = RCDateUtil.getServiceTimeToDate(format);
        long curr_value = curr + (int) (value * 1000);
        SimpleDateFormat mFormat = new SimpleDateFormat(
                "H");
        return mFormat.format(new Date(curr_value));
    }
}
