package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import app.config2.DeviceVersions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Moving a camera to another Wi-Fi network (opened from the camera's settings with its uid): the
 * screen picks the camera's model for the pairing guide, and next opens the Wi-Fi page in switch
 * mode for this camera. Leaving asks first and closes once the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchWifiActivityTest {

    private final String vendor = DeviceVersions.DEFAULT_VENDOR;
    private DeviceInfo device;

    @After
    public void restore() {
        Fixtures.removeCamera(device);
        DeviceVersions.DEFAULT_VENDOR = vendor;
    }

    @Test
    public void nextOpensTheWifiPageForThisCameraAndLeavingAsksFirst() {
        device = Fixtures.addCamera(DeviceInfo.BELVAVIA_MODEL_H30);
        device.showDid = "TESTSHOWDID01";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchWifiActivity.class)
                .putExtra("uid", device.UID);
        SwitchWifiActivity screen = Fixtures.open(SwitchWifiActivity.class, intent);
        assertEquals("h30", DeviceVersions.DEFAULT_VENDOR);

        screen.findViewById(R.id.Y9).performClick();
        Intent wifi = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfigWifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertTrue(wifi.getBooleanExtra("switchWifi", false));
        assertEquals("TESTSHOWDID01", wifi.getStringExtra("show_did"));

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        SimpleDialogFragment ask = (SimpleDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(ask);
        ask.getView().findViewById(R.id.x1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
