package com.syvolin.base.util;

import static org.junit.Assert.assertEquals;

import com.dorvania.yicamera.calendar.CalendarDay;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Cloud plans count the days left with daysBetween; the cloud calendars pick a day with
 * parseCalendarDay; a cloud image's time is the stamp in its address (parseFileTimestamp), China
 * time for AI accounts, else UTC.
 */
public class DateUtil2Test {

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTimeInMillis();
    }

    @Test
    public void daysBetweenCountsCalendarDaysAlsoAcrossSummerTime() {
        assertEquals(1, DateUtil2.daysBetween(at(2024, 1, 10, 23, 59), at(2024, 1, 11, 0, 1)));
        assertEquals(0, DateUtil2.daysBetween(at(2024, 1, 10, 0, 1), at(2024, 1, 10, 23, 59)));
        // 1 February to 1 May 2024: 29 + 31 + 30 days, one of them 23 hours long (31 March)
        assertEquals(90, DateUtil2.daysBetween(at(2024, 2, 1, 12, 0), at(2024, 5, 1, 12, 0)));
        assertEquals(-90, DateUtil2.daysBetween(at(2024, 5, 1, 12, 0), at(2024, 2, 1, 12, 0)));
    }

    @Test
    public void calendarDayHasAZeroBasedMonthInTheLocalZone() {
        CalendarDay day = DateUtil2.parseCalendarDay(at(2024, 3, 1, 0, 30));
        assertEquals(2024, day.getYear());
        assertEquals(2, day.getMonth());
        assertEquals(1, day.getDay());
    }

    @Test
    public void cloudImageTimeIsTheStampInItsAddress() {
        String url = "https://img.example/TESTUID0001/2024Y03M05D14H30M15S_1.jpg?Expires=1709650000";
        // 2024-03-05 14:30:15 in UTC, and the same wall clock at UTC+8
        assertEquals(1709649015000L, DateUtil2.parseFileTimestamp(url, false));
        assertEquals(1709649015000L - 8 * 3600_000L, DateUtil2.parseFileTimestamp(url, true));
        assertEquals(0, DateUtil2.parseFileTimestamp("https://img.example/TESTUID0001/1.jpg", false));
        assertEquals(0, DateUtil2.parseFileTimestamp(null, false));
    }
}
