package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The 4G camera's data-plan page (opened from a SIM-card notification with the camera's uid): the
 * traffic alert and expiry reminder switches are kept on the phone and shown again on the next
 * visit, and saving the SIM's QR code before it has loaded says it can't be saved.
 */
@RunWith(RobolectricTestRunner.class)
public class Camera4GTrafficNewActivityTest {

    @After
    public void forgetSwitches() {
        SecurePreferences.getDefault().remove("TRAFFIC_ALERT");
        SecurePreferences.getDefault().remove("EXPIRATION_REMINDER");
    }

    private static Camera4GTrafficNewActivity open() {
        // the intent MainActivity builds for a "simcard" notification
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Camera4GTrafficNewActivity.class)
                .putExtra("uid", "TESTUID0001");
        return Robolectric.buildActivity(Camera4GTrafficNewActivity.class, intent).setup().get();
    }

    private static zjSwitch indicator(Camera4GTrafficNewActivity page, int row) {
        return (zjSwitch) ((LabelLayout) page.findViewById(row)).getIndicatorView();
    }

    @Test
    public void theAlertSwitchesAreKeptForTheNextVisit() {
        Camera4GTrafficNewActivity page = open();
        assertFalse(indicator(page, R.id.qJ0).isChecked());

        page.findViewById(R.id.qJ0).performClick();

        assertTrue(SecurePreferences.getDefault().getBoolean("TRAFFIC_ALERT"));
        assertFalse(SecurePreferences.getDefault().getBoolean("EXPIRATION_REMINDER"));
        Camera4GTrafficNewActivity again = open();
        assertTrue(indicator(again, R.id.qJ0).isChecked());
        assertFalse(indicator(again, R.id.Yo).isChecked());
    }

    @Test
    public void aQrCodeNotYetLoadedCannotBeSaved() {
        Camera4GTrafficNewActivity page = open();
        ShadowToast.reset();
        ToastUtil.lastText = null;

        page.findViewById(R.id.el).performClick();

        assertEquals(page.getString(R.string.IB2), ShadowToast.getTextOfLatestToast());
    }
}
