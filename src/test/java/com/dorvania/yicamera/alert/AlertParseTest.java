package com.dorvania.yicamera.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.config.CountryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An alert as the alert list reads it from the server's answer (HttpClientApiImpl hands each page
 * to Alert.parseAlertListJson): what kind of alert it is, whose it is, when its links expire.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertParseTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private String server;

    @Before
    public void setUp() {
        server = CountryManager.serverCode;
        CountryManager.serverCode = "USA";
    }

    @After
    public void tearDown() {
        CountryManager.serverCode = server;
    }

    private static JSONObject record(int type, int subType, String video) throws Exception {
        return new JSONObject().put("uid", "d1").put("time", 1700000000000L).put("type", type).put("sub_type", subType)
                .put("video_urls", video).put("pic_urls", "https://p.example.invalid/1.jpg").put("id", "a1")
                .put("expire_time", 1700000600000L).put("alarm_expire_time", 1700000900000L);
    }

    private static Alert parse(JSONObject record) {
        return Alert.Companion.parseAlert("user1", record);
    }

    @Test
    public void readsTheKindOfAlertFromTypeSubtypeAndVideo() throws Exception {
        Alert move = parse(record(0, 1, "https://v.example.invalid/1.mp4").put("category", 0).put("pic_pwd", "pp").put("video_pwd", "vp"));
        assertEquals(2, move.getAlertCategory());
        assertEquals("d1", move.getMDid());
        assertEquals(1700000000000L, move.getMTime());
        assertTrue(move.getMIsMy());
        assertEquals("pp", move.getPhotoPassword());
        assertEquals("vp", move.getVideoPassword());
        assertEquals("2_d1_1700000000000", move.getMId());
        assertEquals(1, parse(record(0, 1, "")).getAlertCategory());
        assertFalse(parse(record(0, 1, "").put("category", 1)).getMIsMy());
        assertEquals(4, parse(record(0, 2, "https://v.example.invalid/1.mp4")).getAlertCategory());
        assertEquals(0, parse(record(1, 1, "https://v.example.invalid/1.mp4")).getAlertCategory());

        // the baby monitor's temperature or humidity, told apart by the message's alertType
        assertEquals(26, parse(record(0, 8, "").put("message", "{\"alertType\":2}")).getAlertCategory());
        assertEquals(25, parse(record(0, 8, "").put("message", "{\"alertType\":1}")).getAlertCategory());
        assertEquals(25, parse(record(0, 8, "").put("message", "too hot")).getAlertCategory());

        // subtype 13 is a vehicle outside China and the baby fence in China
        assertEquals(38, parse(record(0, 13, "https://v.example.invalid/1.mp4")).getAlertCategory());
        CountryManager.serverCode = CountryManager.REGION_CHN;
        assertEquals(34, parse(record(0, 13, "https://v.example.invalid/1.mp4")).getAlertCategory());
    }

    @Test
    public void readsTheExpiryByServer() throws Exception {
        Alert alert = parse(record(0, 1, ""));
        assertEquals(1700000600000L, alert.getAlarm_expire_time());
        assertEquals(1700000600000L, alert.getMImageExpireTime());
        assertTrue(alert.isExpire());
        assertTrue(parse(record(0, 1, "").put("expire_time", System.currentTimeMillis() - 5000)).isExpire());
        assertFalse(parse(record(0, 1, "").put("expire_time", System.currentTimeMillis() + DAY)).isExpire());

        Alert call = parse(record(0, 18, ""));
        assertEquals(41, call.getAlertCategory());
        assertTrue(Math.abs(System.currentTimeMillis() + 60 * DAY - call.getAlarm_expire_time()) < 5000);

        CountryManager.serverCode = CountryManager.REGION_CHN;
        Alert china = parse(record(0, 1, ""));
        assertEquals(1700000900000L, china.getAlarm_expire_time());
        assertTrue(Math.abs(System.currentTimeMillis() + 9 * 60 * 1000L - china.getMImageExpireTime()) < 5000);
        assertFalse(china.isExpire());
    }

    @Test
    public void aTakePhotoPictureWithFewerPasswordsThanPicturesGivesNoPairs() throws Exception {
        Alert photo = parse(record(0, 1, "").put("pic_urls", "https://p.example.invalid/1.jpg,https://p.example.invalid/2.jpg")
                .put("pic_pwd", "pp"));
        photo.setMCategory(13);
        assertNull(photo.getMultiImageUrlPasswords());
    }

    @Test
    public void readsAPageNewestFirst() throws Exception {
        JSONObject older = record(0, 1, "").put("time", 1000L).put("three_type", "1,3");
        JSONObject newer = record(0, 2, "").put("time", 2000L);
        List<Alert> page = new ArrayList<>(Alert.parseAlertListJson("user1", new JSONArray().put(older).put(newer)));
        assertEquals(2, page.size());
        Alert first = page.get(0);
        assertEquals(2, first.getThree_type_size());
        assertEquals(1, first.getThree_type_1());
        assertEquals(0, first.getThree_type_2());
        assertEquals(1, first.getThree_type_3());
        Collections.sort(page);
        assertEquals(2000L, page.get(0).getMTime());
        assertEquals(1000L, page.get(1).getMTime());
    }
}
