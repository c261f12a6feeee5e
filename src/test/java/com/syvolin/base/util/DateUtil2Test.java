package com.syvolin.base.util;

import static org.junit.Assert.assertEquals;

import com.dorvania.yicamera.calendar.CalendarDay;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Cloud plans count the days left with daysBetween; the cloud calendars pick a day with parseCalendarDay. */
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
}
