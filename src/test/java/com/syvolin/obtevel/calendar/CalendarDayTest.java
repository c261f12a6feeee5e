package com.syvolin.obtevel.calendar;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * The baby calendar's day is its midnight: the diary marks today's entries by today().getDate().
 */
public class CalendarDayTest {

    @Test
    public void todayIsTodaysMidnightWhateverTheTime() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // as BabyDiaryAdapter finds today's header
        assertEquals(midnight.getTimeInMillis(), CalendarDay.today().getDate().getTime());
        Calendar evening = (Calendar) midnight.clone();
        evening.add(Calendar.HOUR_OF_DAY, 23);
        assertEquals(CalendarDay.today(), CalendarDay.from(evening.getTime()));
    }
}
