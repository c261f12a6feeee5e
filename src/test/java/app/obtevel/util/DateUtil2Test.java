package app.obtevel.util;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The baby diary groups and reloads its entries by day: the start of the day a time falls on, in
 * the phone's zone (is the selected day today?) or in the camera's zone (same day picked again?).
 * Its pages label a time "today" or "yesterday" by the calendar days between it and now.
 */
public class DateUtil2Test {

    private final TimeZone savedZone = TimeZone.getDefault();

    @Before
    public void phoneInNewYork() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    private static long midnight(int year, int month, int day, String zone) {
        return LocalDate.of(year, month, day).atStartOfDay(ZoneId.of(zone)).toInstant().toEpochMilli();
    }

    @Test
    public void dayStartIsMidnightOfThatDateInThePhonesOrTheGivenZone() {
        // 2024-03-10 15:30 UTC: 11:30 in New York, hours after its switch to summer time; 23:30 in Shanghai
        long time = 1710084600000L;
        assertEquals(midnight(2024, 3, 10, "America/New_York"), DateUtil2.getDayStart(time));
        assertEquals(midnight(2024, 3, 10, "Asia/Shanghai"), DateUtil2.getDayStartInZone(time, "Asia/Shanghai"));
        // an hour later it is past midnight in Shanghai, still the same afternoon in New York
        assertEquals(midnight(2024, 3, 11, "Asia/Shanghai"),
                DateUtil2.getDayStartInZone(time + 3600_000L, "Asia/Shanghai"));
        assertEquals(midnight(2024, 3, 10, "America/New_York"), DateUtil2.getDayStart(time + 3600_000L));
    }

    @Test
    public void daysBetweenCountsTheDayOfTheSummerTimeChange() {
        // New York moved to summer time on 2024-03-10: that day is 23 hours long
        long sunday = LocalDate.of(2024, 3, 10).atTime(12, 0).atZone(ZoneId.of("America/New_York")).toInstant().toEpochMilli();
        long monday = LocalDate.of(2024, 3, 11).atTime(12, 0).atZone(ZoneId.of("America/New_York")).toInstant().toEpochMilli();
        assertEquals(1, DateUtil2.daysBetween(sunday, monday));
    }
}
