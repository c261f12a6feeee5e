package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.bean.DeviceInfo;
import app.config.CountryManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.CameraHistorySeekBar;
import com.syvolin.yiplayer.view.ScrollDateView;
import com.syvolin.yiplayer.viewmodel.PlayerViewModel;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The playback under a camera's live view (PlayerActivity opened as the camera list opens it,
 * PlayerFragment holding PlaybackFragment in its bottom container): which source it opens on (a
 * camera that reports no card: cloud; with a card: the SD card unless the user last picked cloud
 * for this camera, a choice kept per account and camera), what each source shows, and the edit
 * mode that selects a range on the cloud timeline. On the China server the live view holds the
 * China playback, and a ball camera's live view the ball camera's playback, in the same place.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackFragmentTest {
    private DeviceInfo device;
    private AntsCamera camera;
    private String choiceKey;

    @Before
    public void addCamera() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(device);
    }

    private final List<ActivityController<PlayerActivity>> opened = new ArrayList<>();

    @After
    public void removeCamera() {
        // a live view left open would go on hearing (and redialling) the camera in later tests
        for (ActivityController<PlayerActivity> live : opened) {
            if (!live.get().isDestroyed()) {
                live.pause().stop().destroy();
            }
        }
        camera.reset();
        if (choiceKey != null) {
            SecurePreferences.getDefault().remove(choiceKey);
        }
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    private ActivityController<PlayerActivity> open() {
        return open(false);
    }

    private ActivityController<PlayerActivity> open(boolean ballCamera) {
        // the intent BaseActivity.toLive builds for a camera
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("is_ball_camera", ballCamera)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        ActivityController<PlayerActivity> live = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        opened.add(live);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return live;
    }

    private static PlaybackFragment playback(ActivityController<PlayerActivity> live) {
        return (PlaybackFragment) ((PlayerFragment) live.get().playerFragment).getPlaybackFragment();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCameraReportingNoCardOpensOnTheCloudPlayback() {
        View view = playback(open()).requireView();
        assertEquals(R.id.o9, ((View) view.getParent()).getId());
        assertTrue(view.findViewById(R.id.ez).isSelected());
        assertFalse(view.findViewById(R.id.CC).isSelected());
        assertEquals(view.getContext().getString(R.string.RD0), text(view, R.id.jD));
        // the range-selection rows belong to the edit mode only
        assertEquals(View.GONE, view.findViewById(R.id.uq).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ar).getVisibility());
    }

    @Test
    public void aBallCameraGetsTheBallPlaybackOnTheCloud() {
        PlayerActivity live = open(true).get();
        BasePlaybackFragment playback = ((BallCameraPlayerFragment) live.playerFragment).getPlaybackFragment();
        assertTrue(playback instanceof BallPlaybackFragment);
        View view = playback.requireView();
        assertEquals(R.id.o9, ((View) view.getParent()).getId());
        assertTrue(view.findViewById(R.id.ez).isSelected());
        assertFalse(view.findViewById(R.id.CC).isSelected());
    }

    @Test
    public void onTheChinaServerItIsTheChinaPlayback() {
        String server = CountryManager.serverCode;
        CountryManager.serverCode = CountryManager.REGION_CHN;
        try {
            PlayerActivity live = open(false).get();
            assertFalse(live.isFinishing());
            BasePlaybackFragment playback = ((PlayerFragment) live.playerFragment).getPlaybackFragment();
            assertTrue(playback instanceof PlaybackChinaFragment);
            assertEquals(R.id.o9, ((View) playback.requireView().getParent()).getId());
        } finally {
            CountryManager.serverCode = server;
        }
    }

    @Test
    public void scrubbingTheChinaPlaybacksCardTimelineBeforeItsDaysCameLeavesItEnabled() {
        reportCard();
        String server = CountryManager.serverCode;
        CountryManager.serverCode = CountryManager.REGION_CHN;
        try {
            PlayerActivity live = open(false).get();
            BasePlaybackFragment playback = ((PlayerFragment) live.playerFragment).getPlaybackFragment();
            CameraHistorySeekBar timeline = playback.requireView().findViewById(R.id.O3);
            // the camera has not answered with its days yet
            ((PlaybackChinaFragment) playback).onProgressChanged(timeline, System.currentTimeMillis() - 60_000L);
            assertTrue(timeline.isEnabled());
        } finally {
            CountryManager.serverCode = server;
        }
    }

    private void reportCard() {
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp info = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        info.total = 32000;
        info.free = 16000;
        camera.getCameraInfo().deviceInfo = info;
    }

    @Test
    public void withACardItOpensOnTheSdCardUntilTheUserPicksCloudForThisCamera() {
        reportCard();
        ActivityController<PlayerActivity> live = open();
        PlaybackFragment playback = playback(live);
        // the choice is kept per account and camera
        choiceKey = playback.userDataSource.getUserService().geAccount() + "_" + device.UID + "_PLAY_BACK_TO_SDCARD";
        View view = playback.requireView();
        assertTrue(view.findViewById(R.id.CC).isSelected());
        assertEquals(view.getContext().getString(R.string.QD0), text(view, R.id.jD));
        // the card's timeline and days; editing is for the cloud only
        assertEquals(View.VISIBLE, view.findViewById(R.id.O3).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ot).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.Vd).getVisibility());

        view.findViewById(R.id.ez).performClick();
        assertFalse(SecurePreferences.getDefault().getBoolean(choiceKey, true));
        live.pause().stop().destroy();

        View again = playback(open()).requireView();
        assertTrue(again.findViewById(R.id.ez).isSelected());
        assertFalse(again.findViewById(R.id.CC).isSelected());
    }

    @Test
    public void editModeShowsTheRangeRowsInPlaceOfTheSourceSwitch() {
        View view = playback(open()).requireView();
        view.findViewById(R.id.Vd).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.uq).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ar).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.lj).getVisibility());
        assertEquals("--:--:--", text(view, R.id.nD));
        assertEquals("--:--:--", text(view, R.id.sA));

        view.findViewById(R.id.Vd).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.uq).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ar).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.lj).getVisibility());
    }

    @Test
    public void onTheSdCardTheNewestDayIsTheCardPlayersDay() {
        reportCard();
        ActivityController<PlayerActivity> live = open();
        PlayerViewModel model = new ViewModelProvider(live.get().playerFragment).get(PlayerViewModel.class);
        // the card's days, as the camera's answer fills the SD-card player's list
        for (int i = 0; i < 3; i++) {
            model.getCameraVideoDays().add(new CloudVideoDay());
        }
        // back on the SD-card tab the newest day is chosen; the cloud player is not set up
        live.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, model.getCameraCurrentDay());
    }

    @Test
    public void onTheSdCardTheCardsDaysGoToTheCardsDateViewNotTheCloudOnes() {
        reportCard();
        ActivityController<PlayerActivity> live = open();
        PlayerViewModel model = new ViewModelProvider(live.get().playerFragment).get(PlayerViewModel.class);
        for (int i = 0; i < 3; i++) {
            model.getCameraVideoDays().add(new CloudVideoDay());
        }
        live.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View view = playback(live).requireView();
        assertEquals(3, ((ScrollDateView) view.findViewById(R.id.ot)).getVideoDays().size());
        assertTrue(((ScrollDateView) view.findViewById(R.id.Zo)).getVideoDays().isEmpty());
    }

    @Test
    public void scrubbingTheCardsTimelineBeforeItsDaysCameLeavesItEnabled() {
        reportCard();
        PlaybackFragment playback = playback(open());
        CameraHistorySeekBar timeline = playback.requireView().findViewById(R.id.O3);
        // the camera has not answered with its days yet
        playback.onProgressChanged(timeline, System.currentTimeMillis() - 60_000L);
        assertTrue(timeline.isEnabled());
    }
}
