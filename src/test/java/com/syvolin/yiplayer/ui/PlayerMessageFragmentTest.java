package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.config.CountryManager;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.rxbus.event.RefreshAlertEvent;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;

import eventbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The alert list under the China playback of a camera's live view (PlayerMessageFragment, shown
 * for an online camera with cloud service): it lists the camera's alerts kept on the phone, whose
 * did column holds the camera's uid as the server's alert list fills it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerMessageFragmentTest {
    private static final String ACCOUNT = "1234567";
    private DeviceInfo device;
    private AntsCamera camera;
    private String server;
    private ActivityController<PlayerActivity> live;

    @Before
    public void setUp() throws Exception {
        Fixtures.startFirebase();
        Fixtures.signIn(ACCOUNT, "9");
        server = CountryManager.serverCode;
        CountryManager.serverCode = CountryManager.REGION_CHN;
        device = Fixtures.addCamera("h30ga");
        camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(device);
        Fixtures.addCloudPlan(device.UID, 1);
    }

    @After
    public void tearDown() throws Exception {
        if (live != null) {
            live.pause().stop().destroy();
        }
        camera.reset();
        AlertRepo.clearAll();
        Fixtures.removeCloudPlan(device.UID);
        Fixtures.removeCamera(device);
        CountryManager.serverCode = server;
        Fixtures.signOut();
    }

    @Test
    public void theLiveViewListsTheCamerasStoredAlert() {
        Alert alert = new Alert();
        alert.setMUid(ACCOUNT);
        alert.setMDid(device.UID);
        alert.setMTime(System.currentTimeMillis() - 60_000);
        alert.setMCategory(1);
        alert.setPhotoPassword("");
        alert.setVideoPassword("");
        alert.generateId();
        AlertRepo.saveAlerts(alert);

        // the intent BaseActivity.toLive builds for a camera
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("is_ball_camera", false)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        live = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        Fragment playback = ((PlayerFragment) live.get().playerFragment).getPlaybackFragment();
        PlayerMessageFragment messages = null;
        for (Fragment f : playback.getChildFragmentManager().getFragments()) {
            if (f instanceof PlayerMessageFragment) {
                messages = (PlayerMessageFragment) f;
            }
        }
        ListView list = messages.requireView().findViewById(R.id.wl);
        assertTrue(Fixtures.await(() -> list.getAdapter().getCount() > 0, 5_000));
        // the day's header and the alert
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aTurnedLiveViewKeepsOneAlertList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("is_ball_camera", false)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        live = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // turning the phone rebuilds the screen; each China playback restored with it holds one list
        live.recreate();
        int playbacks = 0;
        for (Fragment player : live.get().getSupportFragmentManager().getFragments()) {
            for (Fragment playback : player.getChildFragmentManager().getFragments()) {
                if (playback instanceof PlaybackChinaFragment) {
                    playbacks++;
                    int lists = 0;
                    for (Fragment f : playback.getChildFragmentManager().getFragments()) {
                        if (f instanceof PlayerMessageFragment) {
                            lists++;
                        }
                    }
                    assertEquals(1, lists);
                }
            }
        }
        assertTrue(playbacks > 0);
    }

    @Test
    public void aListRestoredForACameraNotInTheDeviceListStillRefreshes() {
        String uid = "LOSTUID0001";
        saveAlert(uid, System.currentTimeMillis() - 60_000);
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        try {
            page.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new Host(), "host").commitNow();
            Fragment host = page.get().getSupportFragmentManager().findFragmentByTag("host");
            host.getChildFragmentManager().beginTransaction()
                    .add(Host.FRAME, PlayerMessageFragment.Companion.newInstance(uid), "messages").commitNow();
            // e.g. rotation: the list's state is saved and restored
            page.recreate();
            host = page.get().getSupportFragmentManager().findFragmentByTag("host");
            PlayerMessageFragment messages =
                    (PlayerMessageFragment) host.getChildFragmentManager().findFragmentByTag("messages");
            ListView list = messages.requireView().findViewById(R.id.wl);
            assertTrue(Fixtures.await(() -> list.getAdapter().getCount() == 2, 5_000));

            // an alert of the day before arrives, and the list is told to refresh
            saveAlert(uid, System.currentTimeMillis() - 86_400_000L);
            RxBus.getDefault().post(new RefreshAlertEvent());
            // two days: each day's header and its alert
            assertTrue(Fixtures.await(() -> list.getAdapter().getCount() == 4, 5_000));
        } finally {
            page.pause().stop().destroy();
        }
    }

    private static void saveAlert(String uid, long time) {
        Alert alert = new Alert();
        alert.setMUid(ACCOUNT);
        alert.setMDid(uid);
        alert.setMTime(time);
        alert.setMCategory(1);
        alert.setPhotoPassword("");
        alert.setVideoPassword("");
        alert.generateId();
        AlertRepo.saveAlerts(alert);
    }

    /** Hosts the list as the playback screen does: the list shares its parent's view model. */
    public static class Host extends Fragment {
        static final int FRAME = 0x0f0f0f;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(FRAME);
            return frame;
        }
    }
}
