package com.syvolin.obtevel.report;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The report's humidity records sort by time, earliest first, also when they lie a month apart.
 */
@RunWith(RobolectricTestRunner.class)
public class HumidityRecordTest {

    @Test
    public void recordsAMonthApartSortEarliestFirst() {
        HumidityRecord early = new HumidityRecord();
        early.setTimestamp(1_600_000_000_000L);
        HumidityRecord late = new HumidityRecord();
        late.setTimestamp(1_600_000_000_000L + 30L * 24 * 60 * 60 * 1000);
        assertTrue(early.compare(early, late) < 0);
    }
}
