package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.VoiceItem;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The doorbell's ring screen, opened by a doorbell push as MainActivity opens it (uid,
 * device_state): it rings in portrait with the camera's name; unanswered, it hangs up by itself
 * after two minutes, answered it stays; hang-up closes it; while a canned reply picked from the
 * quick replies plays, answering is refused; a camera with a pin code asks for
 * it first and a cancelled check closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellTalkActivity2Test {
    private DeviceInfo device;

    @Before
    public void addDoorbell() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Front door";
    }

    @After
    public void removeDoorbell() {
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    private DoorbellTalkActivity2 ring() {
        // the intent MainActivity builds for a doorbell push
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorbellTalkActivity2.class)
                .putExtra("uid", device.UID)
                .putExtra("device_state", false);
        DoorbellTalkActivity2 ring = Fixtures.open(DoorbellTalkActivity2.class, intent);
        return ring;
    }

    @Test
    public void ringsInPortraitWithTheCameraNameAndHangsUpUnansweredAfterTwoMinutes() {
        long opened = SystemClock.uptimeMillis();
        DoorbellTalkActivity2 ring = ring();
        assertEquals("Front door", ((TextView) ring.findViewById(R.id.ao)).getText().toString());
        assertEquals(View.VISIBLE, ring.findViewById(R.id.ej).getVisibility());
        // the landscape title and the hold-to-talk tip are off until rotated or pressed
        assertEquals(View.GONE, ring.findViewById(R.id.Fi).getVisibility());
        assertEquals(View.GONE, ring.findViewById(R.id.Tv).getVisibility());

        // (starting the screen's player already moves the clock on a few seconds)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + 119_000 - SystemClock.uptimeMillis()));
        assertFalse("still ringing", ring.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("hung up", ring.isFinishing());
    }

    @Test
    public void answeringKeepsTheCallOpenAndHangUpCloses() {
        DoorbellTalkActivity2 ring = ring();
        ring.findViewById(R.id.Lj).performClick();
        assertEquals(View.GONE, ring.findViewById(R.id.Lj).getVisibility());
        // the camera never connects, so talk does not start and the talk block stays off
        assertEquals(View.INVISIBLE, ring.findViewById(R.id.Zc).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        assertFalse(ring.isFinishing());

        ring.findViewById(R.id.Ci).performClick();
        assertTrue(ring.isFinishing());
    }

    @Test
    public void answeringIsRefusedWhileACannedReplyPlays() {
        DoorbellTalkActivity2 ring = ring();
        ring.findViewById(R.id.Li).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ResponseMessageFragment replies = (ResponseMessageFragment) ring.getSupportFragmentManager()
                .findFragmentByTag("ResponseMessageFragment");
        assertNotNull(replies);
        assertEquals(device.UID, replies.requireArguments().getString("uid"));

        // the user picks a 5-second reply (what the list's row does once it is sent)
        replies.getIResponseMessage().onVoicePlayed(new VoiceItem() {
            public String getVoiceId() { return "1"; }
            public String getVoiceName() { return "Leave it at the door"; }
            public int getDuration() { return 5; }
        });
        ring.findViewById(R.id.Lj).performClick();
        assertEquals(View.VISIBLE, ring.findViewById(R.id.Lj).getVisibility());
        assertFalse(ring.isFinishing());
    }

    @Test
    public void aCameraWithAPinCodeAsksForItAndACancelledCheckHangsUp() throws Exception {
        RouteTables.install();
        device.isSetPincode = 1;
        DoorbellTalkActivity2 ring = ring();
        ShadowActivity.IntentForResult check = shadowOf(ring).getNextStartedActivityForResult();
        assertNotNull(check);
        assertEquals(1001, check.requestCode);
        assertEquals(CameraPincodeSettingActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(device.UID, check.intent.getStringExtra("uid"));
        assertEquals("checkPincode", check.intent.getStringExtra("pincodeType"));
        assertFalse(ring.isFinishing());

        shadowOf(ring).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ring.isFinishing());
    }

    @Test
    public void aRingForACameraNoLongerStoredClosesAndTearsDownItsPane() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorbellTalkActivity2.class)
                .putExtra("uid", "GONE0000001")
                .putExtra("device_state", false);
        // a screen that finishes while starting is not resumed, it goes straight to stop and destroy
        ActivityController<DoorbellTalkActivity2> ring = Robolectric.buildActivity(DoorbellTalkActivity2.class, intent).create().start();
        assertTrue(ring.get().isFinishing());
        Fragment call = ring.get().getSupportFragmentManager().findFragmentById(R.id.Mq);
        ring.stop().destroy();
        // the call pane's teardown runs to the end and lets go of its view
        assertNull(call.getView());
    }
}
