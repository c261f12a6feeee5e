package com.dorvania.yicamera.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.config.CountryManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.yiplayer.ui.PlayerActivity;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.YIWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An alert opened from the alerts tab (MessageAlertVideoPlayActivity2 with the extras the alert list
 * passes): the screen lists the camera's stored alerts under the one playing, its full-video button
 * opens the camera's live view at the alert's time, and deleting the alert asks first; with no
 * server the delete fails, says so, and keeps the screen and the alert.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAlertVideoPlayActivity2Test {
    private static final String ACCOUNT = "1234567";
    private DeviceInfo device;
    private Alert alert;

    @Before
    public void setUp() {
        Fixtures.startFirebase();
        Fixtures.signIn(ACCOUNT, "9");
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
        // a motion video alert as the server sends it (its did column holds the camera's uid)
        alert = new Alert();
        alert.setMUid(ACCOUNT);
        alert.setMDid(device.UID);
        alert.setMTime(System.currentTimeMillis() - 60_000);
        alert.setMCategory(2);
        alert.setMVideoUrl("https://videos.example/alert.mp4");
        alert.setPhotoPassword("");
        alert.setVideoPassword("");
        alert.generateId();
        AlertRepo.saveAlerts(alert);
    }

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        AlertRepo.clearAll();
        Fixtures.signOut();
    }

    /** Started as NewAlertListFragment2.startPlayVideo starts it once the video is downloaded. */
    private MessageAlertVideoPlayActivity2 open() {
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/alert.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertVideoPlayActivity2.class)
                .putExtra("path", path)
                .putExtra("videoInfo", path)
                .putExtra("alertInfo", alert)
                .putExtra("uid", device.UID)
                .putExtra("nickname", device.nickName);
        MessageAlertVideoPlayActivity2 screen = Fixtures.open(MessageAlertVideoPlayActivity2.class, intent);
        return screen;
    }

    @Test
    public void theOpenedAlertsScreenListsTheCamerasAlerts() {
        MessageAlertVideoPlayActivity2 screen = open();

        assertFalse(screen.isFinishing());
        RecyclerView list = screen.findViewById(R.id.alert_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView camera = null;
        for (int i = 0; i < list.getChildCount() && camera == null; i++) {
            camera = list.getChildAt(i).findViewById(R.id.k70);
        }
        assertNotNull(camera);
        assertEquals("Hall", camera.getText().toString());
    }

    @Test
    public void deletingTheAlertAsksFirstAndAFailedDeleteKeepsIt() throws Exception {
        MessageAlertVideoPlayActivity2 screen = open();

        screen.findViewById(R.id.alert_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SimpleDialogFragment ask = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleDialogFragment && screen.getString(R.string.video_deleted).equals(
                    ((TextView) f.getView().findViewById(R.id.Xb)).getText().toString())) {
                ask = (SimpleDialogFragment) f;
            }
        }
        assertNotNull(ask);
        assertEquals(1, AlertRepo.queryAlerts(ACCOUNT, new String[]{device.UID}, 0, System.currentTimeMillis()).size());

        ask.getView().findViewById(R.id.y1).performClick();
        // the failing request answers off the main thread
        Fixtures.await(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);

        assertEquals(screen.getString(R.string.alert_delete_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(1, AlertRepo.queryAlerts(ACCOUNT, new String[]{device.UID}, 0, System.currentTimeMillis()).size());
    }

    @Test
    public void theFullVideoButtonOpensLiveViewAtTheAlertsTime() {
        MessageAlertVideoPlayActivity2 screen = open();

        screen.findViewById(R.id.tv_full_video).performClick();

        Intent live = shadowOf(screen).getNextStartedActivity();
        while (live != null && (live.getComponent() == null || !PlayerActivity.class.getName().equals(live.getComponent().getClassName()))) {
            live = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(live);
        assertEquals(device.UID, live.getStringExtra("uid"));
        assertEquals(alert.getMTime(), live.getLongExtra("alert_time", 0));
    }

    /** On the China server, with the AI offer on, the AI icon opens the AI assistant's page over the alert. */
    @Test
    public void theAiIconOpensTheAssistantPageOverTheAlert() {
        String country = CountryManager.countryCode;
        String server = CountryManager.serverCode;
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = CountryManager.REGION_CHN;
        SecurePreferences.getDefault().putBoolean("PREF_KEY_AI_FOR_CN", true);
        try {
            MessageAlertVideoPlayActivity2 screen = open();
            screen.findViewById(R.id.iv_ai).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("aiDialog");
            assertNotNull(dialog);
            assertTrue(dialog.isAdded());
            assertNotNull(((YIWebView) dialog.getView().findViewById(com.syvolin.cloud.R.id.S5)).getDWebView().getUrl());
        } finally {
            SecurePreferences.getDefault().remove("PREF_KEY_AI_FOR_CN");
            CountryManager.countryCode = country;
            CountryManager.serverCode = server;
        }
    }
}
