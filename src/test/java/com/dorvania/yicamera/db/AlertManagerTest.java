package com.dorvania.yicamera.db;

import static org.junit.Assert.assertEquals;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.CountryManager;
import callback3.ProgressCallback;

/**
 * The alerts of a signed-in user in China, from a yi camera and an mi (H18) camera: a list load
 * over both sources moves each source's sync time only to that source's newest alert.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertManagerTest {
    private static final String ACCOUNT = "1234567";
    private final List<DeviceInfo> devices = new ArrayList<>();
    private final String country = CountryManager.countryCode;

    @After
    public void tearDown() {
        DevicesManager.getInstance().devices.removeAll(devices);
        AlertRepo.clearAll();
        AlertManager.reset();
        CountryManager.countryCode = country;
        Fixtures.signOut();
    }

    private void camera(String uid, String model) {
        DeviceInfo device = new DeviceInfo();
        device.UID = uid;
        device.DID = uid;
        device.model = model;
        devices.add(device);
        DevicesManager.getInstance().devices.add(device);
    }

    private static long alert(String uid, long agoMillis) {
        Alert a = new Alert();
        a.setMUid(ACCOUNT);
        a.setMDid(uid);
        a.setMTime(System.currentTimeMillis() - agoMillis);
        a.setMCategory(1);
        a.setPhotoPassword("");
        a.setVideoPassword("");
        a.generateId();
        AlertRepo.saveAlerts(a);
        return a.getMTime();
    }

    @Test
    public void aLoadOfBothSourcesSetsTheYiSyncTimeFromAYiAlert() {
        CountryManager.countryCode = "CN";
        Fixtures.signIn(ACCOUNT, "9");
        camera("TESTUID0001", "h30ga");
        camera("TESTUID0002", DeviceInfo.BELVAVIA_MODEL1);
        long yiTime = alert("TESTUID0001", 120_000);
        AlertManager.reset();
        AlertManager manager = AlertManager.getInstance();
        // the mi camera's alert, newer than the yi one, arrives after the yi sync time was set
        alert("TESTUID0002", 60_000);

        manager.loadFooterAlerts("", false, "", Collections.singletonList(1), 0, System.currentTimeMillis(), 0, 20, false,
                new ProgressCallback<List<Alert>>() {
                    @Override
                    public void onSuccess(List<Alert> result) {
                        assertEquals(2, result.size());
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onUpdate() {
                    }
                });

        assertEquals(yiTime, manager.yiAlerts.lastSyncTime);
    }
}
