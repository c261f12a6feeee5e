package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Live view: the server's "p2p_resolution" rule (the rates below which the player lowers the
 * resolution, in and out of peak hours), kept as text and read back when a player opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class P2pResolutionConfigTest {

    private static final String SERVER = "{\"peak_rate\":80,\"normal_rate\":40,\"peak_periods\":["
            + "{\"starttime\":\"19:00\",\"endtime\":\"23:00\"},{\"starttime\":\"07:00\",\"endtime\":\"09:00\"}]}";

    @Test
    public void serverRuleSurvivesBeingStoredAsText() throws Exception {
        P2pResolutionConfig fromServer = new P2pResolutionConfig(new JSONObject(SERVER));
        P2pResolutionConfig stored = new P2pResolutionConfig(fromServer.toString());

        assertTrue(stored.parsed);
        assertEquals(80, stored.peakRate);
        assertEquals(40, stored.normalRate);
        assertEquals(2, stored.peakPeriods.size());
        assertEquals("19:00", stored.peakPeriods.get(0).getStart());
        assertEquals("23:00", stored.peakPeriods.get(0).getEnd());
        assertEquals("07:00", stored.peakPeriods.get(1).getStart());
    }

    @Test
    public void nothingConfiguredGivesZeroRatesAndNoPeakHours() {
        P2pResolutionConfig none = new P2pResolutionConfig((JSONObject) null);
        assertTrue(none.parsed);
        assertEquals(0, none.peakRate);
        assertEquals(0, none.normalRate);
        assertTrue(none.peakPeriods.isEmpty());

        P2pResolutionConfig broken = new P2pResolutionConfig("not json");
        assertFalse(broken.parsed);
        assertTrue(broken.peakPeriods.isEmpty());
        assertEquals("", broken.toString());
    }
}
