package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which rows a camera's settings page offers: a plain camera gets none of the rows that belong to
 * abilities it lacks (the baby camera's volume, light, virtual rail and breathing rows, the night
 * light, bird, feeding, call and screen rows, the baby care block, the offline note); a baby
 * camera gets its block, whose virtual rail and breathing rows open their
 * pages for the camera, and a camera with a night light gets that row, which opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingRowsTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraSettingActivity open(String model, String ability) {
        device = Fixtures.addCamera(model);
        device.online = true;
        if (ability != null) {
            AbilityInfo info = new AbilityInfo();
            info.isSupport = true;
            device.abilityMap.put(ability, info);
        }
        CameraSettingActivity settings = SettingPages.openSettings(device.UID);
        return settings;
    }

    private static void opens(CameraSettingActivity settings, int row, Class<?> page, String uid) {
        assertTrue(settings.findViewById(row).isShown());
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertEquals(uid, next.getStringExtra("uid"));
    }

    @Test
    public void aPlainCameraHasNoRowsForAbilitiesItLacks() {
        CameraSettingActivity settings = open("h30ga", null);
        int[] rows = {R.id.sQ, R.id.US, R.id.PS, R.id.l00, R.id.RX, R.id.UV, R.id.CQ, R.id.XT, R.id.YT,
                R.id.RS, R.id.RQ, R.id.dR, R.id.pQ, R.id.u20};
        for (int row : rows) {
            assertFalse(settings.getResources().getResourceEntryName(row), settings.findViewById(row).isShown());
        }
        assertTrue(settings.findViewById(R.id.PP).isShown());
    }

    @Test
    public void aBabyCameraOffersVirtualRailAndBreathing() {
        CameraSettingActivity settings = open("y501c", null);
        assertTrue(settings.findViewById(R.id.US).isShown());
        assertTrue(settings.findViewById(R.id.PS).isShown());
        opens(settings, R.id.l00, VirtualRailSettingActivity.class, device.UID);
        opens(settings, R.id.RX, RespiratorySettingActivity.class, device.UID);
    }

    @Test
    public void aNightLightCameraOffersTheNightLight() {
        CameraSettingActivity settings = open("h30ga", "night_light");
        opens(settings, R.id.UV, NightLightSettingActivity.class, device.UID);
    }
}
