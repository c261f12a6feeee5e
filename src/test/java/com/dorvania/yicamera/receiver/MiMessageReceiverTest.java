package com.dorvania.yicamera.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tapped push (JSON under "yps_extra") or a deep link tells the main screen which camera, alert
 * time and page to open: times come in seconds and are kept in milliseconds, the camera's uid picks
 * the device branch, and a cloud push keeps its page url only for message type 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MiMessageReceiverTest {

    @After
    public void tearDown() {
        MiMessageReceiver.resetMiPush();
        MiMessageReceiver.clearPushFlag();
        MiMessageReceiver.clearMagicExtraData();
    }

    private static void push(String json) {
        MiMessageReceiver.handleYIFCMPusher(new Intent().putExtra(MiMessageReceiver.EXTRA_KAY, json));
    }

    @Test
    public void tappedPushesOpenTheirCameraAlertOrPage() {
        push("{\"type\":\"alert\",\"uid\":\"U1\",\"userid\":\"A1\",\"eventtype\":\"motion\",\"eventsubtype\":\"person\","
                + "\"time\":\"1700000000\",\"local_video\":\"true\",\"rapidsosAlarmFlag\":\"true\",\"eventUUID\":\"E1\","
                + "\"ownerId\":\"O1\",\"pushFlag\":\"F1\"}");
        assertTrue(MiMessageReceiver.getIsMiPush());
        assertEquals("U1", MiMessageReceiver.getDeviceId());
        assertEquals("A1", MiMessageReceiver.getUserId());
        assertEquals(1_700_000_000_000L, MiMessageReceiver.getAlertTime());
        assertTrue(MiMessageReceiver.getLocalVideo());
        assertEquals("alert", MiMessageReceiver.getType());
        assertEquals("motion", MiMessageReceiver.getSubType());
        assertEquals("person", MiMessageReceiver.getEventSubtype());
        assertTrue(MiMessageReceiver.rapidSosAlarmFlag());
        assertEquals("E1", MiMessageReceiver.getEventUUID());
        assertEquals("O1", MiMessageReceiver.getOwnerId());
        assertEquals("F1", MiMessageReceiver.getPushFlag());

        push("{\"type\":\"cloud\",\"uid\":\"U2\",\"msgtype\":\"2\",\"url\":\"https://pay.example/plan\"}");
        assertEquals("U2", MiMessageReceiver.getDeviceId());
        assertEquals(2, MiMessageReceiver.getMessageType());
        assertEquals("https://pay.example/plan", MiMessageReceiver.getUrl());
        assertEquals(-1L, MiMessageReceiver.getAlertTime());
        assertFalse(MiMessageReceiver.getLocalVideo());
        assertEquals("", MiMessageReceiver.getPushFlag());

        push("{\"type\":\"cloud\",\"uid\":\"U2\",\"msgtype\":\"1\",\"url\":\"https://pay.example/plan\"}");
        assertEquals(1, MiMessageReceiver.getMessageType());
        assertEquals("", MiMessageReceiver.getUrl());

        push("{\"type\":\"login\",\"userid\":\"A2\"}");
        assertEquals("login", MiMessageReceiver.getType());
        assertEquals("A2", MiMessageReceiver.getUserId());
        assertEquals("", MiMessageReceiver.getDeviceId());
    }

    @Test
    public void deepLinksOpenTheirCameraAlertOrPage() {
        MiMessageReceiver.parseParams(Uri.parse("yi://open?type=alert&uid=U1&userid=A1&eventtype=motion"
                + "&eventsubtype=person&time=5&local_video=true&redirectUrl=https%3A%2F%2Fh5.example"));
        assertTrue(MiMessageReceiver.getIsMiPush());
        assertEquals("U1", MiMessageReceiver.getDeviceId());
        assertEquals("A1", MiMessageReceiver.getUserId());
        assertEquals(5000L, MiMessageReceiver.getAlertTime());
        assertTrue(MiMessageReceiver.getLocalVideo());
        assertEquals("motion", MiMessageReceiver.getSubType());
        assertEquals("person", MiMessageReceiver.getEventSubtype());
        assertEquals("https://h5.example", MiMessageReceiver.getRedirectUrl());

        MiMessageReceiver.parseParams(Uri.parse("yi://open?type=cloud&uid=U2&msgtype=2&url=https%3A%2F%2Fpay.example"));
        assertEquals("U2", MiMessageReceiver.getDeviceId());
        assertEquals(2, MiMessageReceiver.getMessageType());
        assertEquals("https://pay.example", MiMessageReceiver.getUrl());

        MiMessageReceiver.parseParams(Uri.parse("yi://open?type=device_state&uid=U3&userid=A3"));
        assertEquals("device_state", MiMessageReceiver.getType());
        assertEquals("U3", MiMessageReceiver.getDeviceId());
        assertEquals(-1, MiMessageReceiver.getMessageType());
    }

    @Test
    public void aLoginDeepLinkOpensTheLogin() {
        MiMessageReceiver.parseParams(Uri.parse("yi://open?type=login&userid=A2"));
        assertEquals("login", MiMessageReceiver.getType());
        assertEquals("A2", MiMessageReceiver.getUserId());
    }

    @Test
    public void pushesWithoutATypeOrOfOtherKindsLeaveTheOpenedPushAlone() {
        push("{\"type\":\"alert\",\"uid\":\"U1\",\"eventtype\":\"motion\",\"time\":\"7\"}");

        push("{\"uid\":\"U9\",\"eventtype\":\"motion\",\"time\":\"8\"}");
        push("{\"type\":\"cloud\",\"uid\":\"U9\",\"msgtype\":\"3\",\"url\":\"https://pay.example\"}");
        MiMessageReceiver.parseParams(Uri.parse("yi://open?type=alert&uid=U9&eventtype=motion&time=soon"));
        push("{\"type\":\"magic\",\"campaign\":\"C1\",\"data\":{\"k\":1}}");
        assertEquals("U1", MiMessageReceiver.getDeviceId());
        assertEquals(7000L, MiMessageReceiver.getAlertTime());
        assertEquals("C1", MiMessageReceiver.magicExtraData.get("campaign"));
        assertEquals("{\"k\":1}", MiMessageReceiver.magicExtraData.get("data"));

        MiMessageReceiver.handleYIFCMPusher(new Intent());
        assertEquals("U1", MiMessageReceiver.getDeviceId());
        MiMessageReceiver.resetMiPush();
        assertFalse(MiMessageReceiver.getIsMiPush());
        assertNull(MiMessageReceiver.getEventUUID());
    }
}
