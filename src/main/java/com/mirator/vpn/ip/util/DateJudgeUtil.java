/*
 * Tells whether a millisecond timestamp falls on today's or yesterday's calendar date. Each check
 * builds the target day and compares era, year and day of year.
 */
package com.mirator.vpn.ip.util;

import java.util.Calendar;

/**
 * Day comparisons on the device's calendar (default time zone), by calendar date rather than by
 * 24-hour distance: 23:59 yesterday is "yesterday" even one minute later.
 */
public class DateJudgeUtil {

    public static boolean isToday(long millis) {
        return isSameDay(millis, Calendar.getInstance());
    }

    public static boolean isYesterday(long millis) {
        Calendar yesterday = Calendar.getInstance();
        // Adding -1 to the day of year rolls the year back too: on the first day of a year it
        // gives the last day of the year before.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(millis, yesterday);
    }

    private static boolean isSameDay(long millis, Calendar day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.ERA) == day.get(Calendar.ERA)
                && calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
