package com.syvolin.base.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The API call statistics exported to a CSV file: the export gives the file's path and then
 * completes, so a caller waiting for the end goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APIStatisticsManagerTest {

    @Test
    public void exportGivesPathAndCompletes() {
        APIStatisticsManager stats = new APIStatisticsManager();
        stats.recordCall("api.example.com", "https://api.example.com/v2/devices?uid=1", "GET");

        stats.exportReport(RuntimeEnvironment.getApplication()).test()
                .assertValueCount(1)
                .assertComplete();
    }
}
