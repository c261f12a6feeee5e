package com.dorvania.yicamera.calendar;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the calendar: year, month and day. Months are 0-based as in Calendar, 0 for January.
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public static CalendarDay from(@NonNull Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * A new Calendar at the start (00:00) of this day, in the default time zone.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        if (year != other.year) {
            return year < other.year;
        }
        if (month != other.month) {
            return month < other.month;
        }
        return day < other.day;
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        return other.isBefore(this);
    }

    /**
     * yyyyMMdd, with month+1 and day padded to two digits: 2024, month 2, day 5 gives 20240305.
     */
    public String toFullTimeString() {
        return String.format(Locale.US, "%d%02d%02d", year, month + 1, day);
    }

    /**
     * MM-dd, each padded to two digits.
     */
    public String toMonthAndDayString() {
        return String.format(Locale.US, "%02d-%02d", month + 1, day);
    }

    /**
     * The day as the date text the time parsers take, yyyyMMdd.
     */
    public String getDateText() {
        return toFullTimeString();
    }

    /**
     * The day as shown to the user, yyyy-MM-dd.
     */
    public String getDisplayText() {
        return String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) obj;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
