package com.syvolin.obtevel.report;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The report's temperature records sort by time, earliest first, also when they lie a month apart.
 */
@RunWith(RobolectricTestRunner.class)
public class TemperatureRecordTest {

    @Test
    public void recordsAMonthApartSortEarliestFirst() {
        TemperatureRecord early = new TemperatureRecord();
        early.setTimestamp(1_600_000_000_000L);
        TemperatureRecord late = new TemperatureRecord();
        late.setTimestamp(1_600_000_000_000L + 30L * 24 * 60 * 60 * 1000);
        assertTrue(early.compare(early, late) < 0);
    }
}
