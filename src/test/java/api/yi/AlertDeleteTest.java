package api.yi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.alert.Alert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Alerts the user deletes from the message list (AlertManager.deleteAlerts) are removed on the
 * server in batches of at most 20 camera-and-time pairs; the deletion succeeds once the last batch
 * is accepted, and an empty selection fails without a request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlertDeleteTest {

    private CloudServer cloud;

    @After
    public void tearDown() {
        cloud.close();
    }

    private static List<Alert> alerts(int count) {
        List<Alert> alerts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Alert alert = new Alert();
            alert.setMDid("DID" + i);
            alert.setMTime(1_700_000_000_000L + i);
            alerts.add(alert);
        }
        return alerts;
    }

    private CloudServer.Outcome<Boolean> delete(List<Alert> alerts) {
        CloudServer.Outcome<Boolean> outcome = new CloudServer.Outcome<>();
        new HttpClientApiImpl(RuntimeEnvironment.getApplication(), "tok", "sec").deleteAlerts("alice", alerts, outcome);
        return outcome;
    }

    private JSONArray events(int request) throws Exception {
        return new JSONArray(cloud.param(request, "events"));
    }

    @Test
    public void alertsGoInBatchesOfTwentyUntilTheLastIsAccepted() throws Exception {
        cloud = CloudServer.answering("{\"code\":20000}", "{\"code\":20000}", "{\"code\":20000}");
        CloudServer.Outcome<Boolean> outcome = delete(alerts(45));

        assertEquals(3, cloud.requests.size());
        assertEquals(20, events(0).length());
        assertEquals(20, events(1).length());
        assertEquals(5, events(2).length());
        assertEquals("DID20", events(1).getJSONObject(0).getString("uid"));
        assertEquals(1_700_000_000_044L, events(2).getJSONObject(4).getLong("time"));
        assertEquals(Boolean.TRUE, outcome.success);
        assertEquals(Boolean.TRUE, outcome.value);
        cloud.close();

        // exactly twenty: one batch
        cloud = CloudServer.answering("{\"code\":20000}");
        assertEquals(Boolean.TRUE, delete(alerts(20)).success);
        assertEquals(1, cloud.requests.size());
    }

    @Test
    public void aBatchWhoseRequestFailsIsSentAgain() throws Exception {
        cloud = CloudServer.answering("{\"code\":20000}", null, "{\"code\":20000}", "{\"code\":20000}");
        CloudServer.Outcome<Boolean> outcome = delete(alerts(45));

        assertEquals(4, cloud.requests.size());
        assertEquals("DID20", events(2).getJSONObject(0).getString("uid"));
        assertEquals(20, events(2).length());
        assertEquals(Boolean.TRUE, outcome.success);
    }

    @Test
    public void anEmptySelectionFailsWithoutARequest() {
        cloud = CloudServer.answering();
        CloudServer.Outcome<Boolean> outcome = delete(new ArrayList<>());
        assertEquals(Boolean.FALSE, outcome.success);
        assertEquals(-10002, outcome.code);
        assertTrue(cloud.requests.isEmpty());
    }
}
