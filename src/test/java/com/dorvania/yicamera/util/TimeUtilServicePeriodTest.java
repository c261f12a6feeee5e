package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config.CountryManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The period a cloud plan buys, as the plan-choice screen shows it before payment
 * (CloudServiceChooseActivity): a renewal runs on from the last end, a new plan ends on the last
 * day of its months, at 23:59:59 UTC outside China.
 */
public class TimeUtilServicePeriodTest {

    private static final ZoneId SHANGHAI = ZoneId.of("Asia/Shanghai");

    private TimeZone zone;
    private String server;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        server = CountryManager.serverCode;
        TimeZone.setDefault(TimeZone.getTimeZone(SHANGHAI));
        CountryManager.serverCode = "USA";
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        CountryManager.serverCode = server;
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(SHANGHAI).toInstant().toEpochMilli();
    }

    @Test
    public void renewalRunsFromTheSecondAfterTheLastEnd() {
        long lastEnd = millis(LocalDateTime.of(2024, 1, 31, 23, 59, 59));
        assertEquals(millis(LocalDateTime.of(2024, 2, 1, 0, 0, 0)), TimeUtil.getServiceStartMillis(lastEnd));
        long end = millis(LocalDateTime.of(2024, 2, 29, 23, 59, 59));
        assertEquals(end, TimeUtil.getServiceEndMillis(1, lastEnd, false));
        // starting tomorrow applies to a new plan only
        assertEquals(end, TimeUtil.getServiceEndMillis(1, lastEnd, true));
        assertEquals(millis(LocalDateTime.of(2025, 1, 31, 23, 59, 59)), TimeUtil.getServiceEndMillis(12, lastEnd, false));
        assertEquals("2024/02/01 00:00 -- 2024/02/29 23:59", TimeUtil.formatServicePeriod(1, lastEnd, false));

        CountryManager.serverCode = CountryManager.REGION_CHN;
        assertEquals("2024/02/01 -- 2024/02/29", TimeUtil.formatServicePeriod(1, lastEnd, false));
    }

    @Test
    public void newPlanEndsOnItsLastDayAtMidnightUtc() {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        long end = today.plusMonths(12).minusDays(1).atTime(23, 59, 59).toInstant(ZoneOffset.UTC).toEpochMilli();
        assertEquals(end, TimeUtil.getServiceEndMillis(12, 0L, false) / 1000 * 1000);
        long fromTomorrow = today.plusDays(1).plusMonths(1).minusDays(1).atTime(23, 59, 59).toInstant(ZoneOffset.UTC).toEpochMilli();
        assertEquals(fromTomorrow, TimeUtil.getServiceEndMillis(1, 0L, true) / 1000 * 1000);
        assertEquals(TimeUtil.formatDateMinute(end), TimeUtil.getEndDate(12, false));
        assertEquals(TimeUtil.formatDateMinute(fromTomorrow), TimeUtil.getEndDate(1, true));
        long start = TimeUtil.getServiceStartMillis(0L);
        assertTrue(Math.abs(System.currentTimeMillis() - start) < 5000);
    }

    @Test
    public void newPlanInChinaKeepsTheTimeOfDay() {
        CountryManager.serverCode = CountryManager.REGION_CHN;
        long end = ZonedDateTime.now(SHANGHAI).plusMonths(3).minusDays(1).toInstant().toEpochMilli();
        assertTrue(Math.abs(end - TimeUtil.getServiceEndMillis(3, 0L, false)) < 5000);
    }
}
