package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Smart detection on the alarm-notify settings needs a cloud plan: without one, choosing it shows
 * the upsell instead and the chosen detection mode is not stored; the upsell's close button
 * dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDetectionUpsellTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
        SecurePreferences.getDefault().remove("SmartAIModeChecked");
    }

    private static DialogFragment upsell(CameraAlarmNotifyActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("showBvaSettingsUpsellDialog");
    }

    @Test
    public void withoutACloudPlanSmartDetectionShowsTheUpsellAndIsNotChosen() {
        CameraAlarmNotifyActivity screen = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);

        screen.findViewById(R.id.qZ0).performClick();
        DialogFragment shown = upsell(screen);
        assertNotNull(shown);
        assertNotEquals(2, SecurePreferences.getDefault().getIntWithDefault("SmartAIModeChecked", -1));

        shown.getView().findViewById(R.id.tv_bva_upsell_close).performClick();
        assertNull(upsell(screen));
    }
}
