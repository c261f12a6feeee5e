package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.bean.DeviceUpdateInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The firmware row of the base settings, opened after the camera settings' update check answered:
 * it hands that answer to the upgrade screen, which offers the newer version with the upgrade
 * button; a camera already at (or past) the offered version gets no button.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraUpgradeActivity openUpgrade(String current, String offered) {
        device = Fixtures.addCamera("h30ga");
        DeviceUpdateInfo update = new DeviceUpdateInfo();
        update.nCurrentVersion = current;
        update.mNewVersion = offered;
        update.mNeedUpdate = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", update);
        // as CameraSettingActivity opens the base settings once its update check succeeded
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingBaseActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("SUPPORT_PTZ", false)
                .putExtra("bundle", bundle);
        CameraSettingBaseActivity base = Fixtures.open(CameraSettingBaseActivity.class, intent);

        Intent next = Fixtures.tap(base, R.id.e00, CameraUpgradeActivity.class);
        CameraUpgradeActivity screen = Fixtures.open(CameraUpgradeActivity.class, next);
        return screen;
    }

    private static String text(CameraUpgradeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionIsOfferedWithTheUpgradeButton() {
        CameraUpgradeActivity screen = openUpgrade("1.0.0_20230101", "1.1.0_20240101");
        assertEquals(screen.getString(R.string.upgrade_title), text(screen, R.id.txt_title));
        assertEquals("1.0.0_20230101", text(screen, R.id.txt_current_version));
        assertEquals("1.1.0_20240101", text(screen, R.id.txt_new_version));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_upgrade).getVisibility());
    }

    @Test
    public void aCameraPastTheOfferedVersionGetsNoUpgradeButton() {
        CameraUpgradeActivity screen = openUpgrade("1.2.0_20240601", "1.1.0_20240101");
        assertEquals("1.2.0_20240601", text(screen, R.id.txt_new_version));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_upgrade).getVisibility());
    }

    @Test
    public void aTwoDigitPartOfTheOfferedVersionStillCountsAsNewer() {
        CameraUpgradeActivity screen = openUpgrade("1.9.0_20230101", "1.10.0_20240101");
        assertEquals("1.10.0_20240101", text(screen, R.id.txt_new_version));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_upgrade).getVisibility());
    }
}
