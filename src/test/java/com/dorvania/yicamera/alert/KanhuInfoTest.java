package com.dorvania.yicamera.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Alerts, care watch list: a page of the server's watch events, each keyed by user, camera, type,
 * sub-type and time so a later page of the same event replaces it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KanhuInfoTest {

    @Test
    public void watchEventsAreReadAndKeyedByWhatIdentifiesThem() throws Exception {
        List<KanhuInfo> events = KanhuInfo.parse(new JSONObject("{\"code\":20000,\"data\":["
                + "{\"user_id\":\"u1\",\"uid\":\"c9\",\"type\":0,\"sub_type\":2,\"event_time\":1700,"
                + "\"expire_at\":9000,\"event_title\":\"Person\",\"event_body\":\"Someone moved\"},"
                + "{\"user_id\":\"u1\",\"uid\":\"c9\",\"type\":0,\"sub_type\":3,\"event_time\":1700}]}"));

        assertEquals(2, events.size());
        KanhuInfo person = events.get(0);
        assertEquals("u1c9021700", person.mId);
        assertEquals(KanhuInfo.KANHU_SUB_TYPE_HUMAN, person.sub_type);
        assertEquals(9000, person.expire_at);
        assertEquals("Person", person.event_title);
        assertEquals("Someone moved", person.event_body);
        assertEquals(0, person.readState);
        assertEquals("u1c9031700", events.get(1).mId);
    }

    @Test
    public void replyWithoutEventsGivesAnEmptyPage() throws Exception {
        assertTrue(KanhuInfo.parse(new JSONObject("{\"code\":20000}")).isEmpty());
        assertTrue(KanhuInfo.parse(new JSONObject("{\"code\":20000,\"data\":\"oops\"}")).isEmpty());
    }
}
