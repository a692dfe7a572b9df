/*
 * Checks how RCDateUtil reads compact server dates by their length: eight digits give a date,
 * twelve add hours and minutes, and fourteen add seconds. formatTime returns any other input
 * unchanged, including one with month 13, and getServiceTimeToDate returns 0 for input it cannot
 * read.
 */
package com.galrarix.lib.base.unit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class RCDateUtilTest {

    @Test
    public void serverDatesAreReadByTheirLength() {
        assertEquals("03-15", RCDateUtil.formatTime("20240315", "MM-dd"));
        assertEquals("2024/03/15 08:30", RCDateUtil.formatTime("202403150830", "yyyy/MM/dd HH:mm"));
        assertEquals("08:30:05", RCDateUtil.formatTime("20240315083005", "HH:mm:ss"));
        // not a server date: handed back as it is
        assertEquals("2024031", RCDateUtil.formatTime("2024031", "MM-dd"));
        assertEquals("20241315", RCDateUtil.formatTime("20241315", "MM-dd"));

        Calendar c = Calendar.getInstance();
        // clear() drops the current milliseconds, so the expected time has none, just like the
        // parsed one.
        c.clear();
        c.set(2024, Calendar.MARCH, 15, 8, 30, 5);
        assertEquals(c.getTimeInMillis(), RCDateUtil.getServiceTimeToDate("20240315083005"));
        assertEquals(0L, RCDateUtil.getServiceTimeToDate("x"));
    }
}
