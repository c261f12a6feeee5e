package com.syvolin.obtevel.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Calendar helpers of the baby calendar views: a calendar for today or for a date, and the year,
 * month (0-based, as in Calendar), day of month and day of week of a calendar.
 */
public class CalendarUtils {

    private CalendarUtils() {
    }

    /** The zone of currentCalendar; the phone's until setTimeZone names another. */
    private static TimeZone timeZone = TimeZone.getDefault();

    /** Sets the zone that currentCalendar uses (the baby camera's). */
    public static void setTimeZone(TimeZone zone) {
        timeZone = zone;
    }

    /**
     * A new Calendar for now, in the zone given to setTimeZone.
     */
    public static Calendar currentCalendar() {
        return Calendar.getInstance(timeZone);
    }

    /**
     * A new Calendar for now, in the default time zone and locale.
     */
    public static Calendar getInstance() {
        return Calendar.getInstance();
    }

    /**
     * A new Calendar set to date; to now when date is null.
     */
    public static Calendar getInstance(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DATE);
    }
}
