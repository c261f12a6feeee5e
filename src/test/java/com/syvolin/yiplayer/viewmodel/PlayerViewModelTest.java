package com.syvolin.yiplayer.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.config.CountryManager;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.tutk.IOTC.AVIOCTRLDEFs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether the playback fragments treat a camera as having an SD card (isHaveSdcard) and offer to
 * format it (needShowSdFormat), from the card state the camera last reported (tfstat 5: no card):
 * on the China server, with the abnormal-card tip on and no cloud plan in service, a faulty card
 * (tfstat 2, 3, 8, 9, 10) or an empty report counts as none; the format offer wants tfstat 2 or 3
 * and its tip on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewModelTest {
    private DeviceInfo device;
    private AntsCamera camera;
    private PlayerViewModel model;
    private String server;

    @Before
    public void addCamera() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(device);
        server = CountryManager.serverCode;
        model = new PlayerViewModel();
        model.setUid(Fixtures.UID);
    }

    @After
    public void removeCamera() throws Exception {
        CountryManager.serverCode = server;
        SecurePreferences.getDefault().remove("PREF_KEY_SHOW_SDCARD_ABNORMAL");
        SecurePreferences.getDefault().remove("PREF_KEY_SHOW_SD_HOOK");
        Fixtures.removeCloudPlan(Fixtures.UID);
        camera.reset();
        Fixtures.removeCamera(device);
    }

    /** Whether the camera counts as having a card after it reported this card state. */
    private boolean cardAfterReport(int total, int tfstat) {
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp info = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        info.total = total;
        info.free = total / 2;
        info.tfstat = tfstat;
        camera.getCameraInfo().deviceInfo = info;
        return model.isHaveSdcard(device);
    }

    @Test
    public void outsideChinaAnyReportedCardButNoneCounts() {
        SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SDCARD_ABNORMAL", true);
        assertFalse(model.isHaveSdcard(device));
        assertTrue(cardAfterReport(32000, 0));
        assertFalse(cardAfterReport(0, 5));
        assertTrue(cardAfterReport(32000, 2));
    }

    @Test
    public void onTheChinaServerAFaultyCardCountsAsNoneAndMayBeFormatted() throws Exception {
        CountryManager.serverCode = CountryManager.REGION_CHN;
        assertTrue(cardAfterReport(32000, 2));
        assertFalse(model.needShowSdFormat(device));

        SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SDCARD_ABNORMAL", true);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SD_HOOK", true);
        assertFalse(cardAfterReport(32000, 2));
        assertTrue(model.needShowSdFormat(device));
        assertFalse(cardAfterReport(32000, 10));
        assertFalse(model.needShowSdFormat(device));
        assertFalse(cardAfterReport(0, 0));
        assertTrue(cardAfterReport(32000, 0));
        assertFalse(cardAfterReport(32000, 5));

        // a camera whose cloud plan is in service keeps its faulty card
        Fixtures.addCloudPlan(Fixtures.UID, 0);
        assertTrue(cardAfterReport(32000, 3));
    }
}
