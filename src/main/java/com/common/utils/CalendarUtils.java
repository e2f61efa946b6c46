/*
 * Static date helper that builds a fresh Calendar for each call.
 */
package com.common.utils;

import java.util.Calendar;

/**
 * Date helpers.
 */
public class CalendarUtils {

    /**
     * Day of the week of the date, as Calendar.DAY_OF_WEEK: 1 is Sunday, 2 Monday ... 7
     * Saturday. month is 0-based (0 is January).
     */
    public static int getDayWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing removes the current time, so only the given date is set.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
