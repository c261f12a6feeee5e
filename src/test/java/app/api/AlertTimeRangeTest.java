package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The time range the alert list requests accept (ApiRequests.isValidTimeRange, as the alert pages'
 * list and the message player ask through HttpClientApiImpl): a start in seconds after 2024-01-01
 * (ten digits, so a millisecond time is refused) and before the end; a range outside that is not
 * asked for and answers an empty object.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertTimeRangeTest {

    private static final long JAN_2024 = 1704067200L;
    private static final long JUN_2024 = 1717200000L;

    @Test
    public void onlyASecondsStartAfter2024AndBeforeTheEndIsAsked() {
        assertTrue(ApiRequests.isValidTimeRange(JUN_2024, JUN_2024 + 3600));
        assertTrue(ApiRequests.isValidTimeRange(JAN_2024 + 1, JUN_2024));
        assertFalse(ApiRequests.isValidTimeRange(JAN_2024, JUN_2024));
        assertFalse(ApiRequests.isValidTimeRange(JUN_2024, JUN_2024));
        assertFalse(ApiRequests.isValidTimeRange(JUN_2024 + 3600, JUN_2024));
        assertFalse(ApiRequests.isValidTimeRange(JUN_2024 * 1000, JUN_2024 * 1000 + 3_600_000));

        JSONObject answer = ApiRequests.getAlertList("alice", JUN_2024 * 1000, JUN_2024 * 1000 + 3_600_000, 20, true, 60,
                "tok", "sec").timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(0, answer.length());
    }
}
