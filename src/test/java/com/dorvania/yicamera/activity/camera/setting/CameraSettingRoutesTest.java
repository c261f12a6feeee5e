package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.dialog.ChangeCameraNameDialog;
import com.dorvania.yicamera.testing.Fixtures;

import app.config.CountryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Which settings page a camera gets: the settings page hands a camera whose settings the server
 * keeps (type 3) to the second settings page, and on the China server to the China settings page,
 * with the extras it was given. Each shows the camera's name, asks for a new one with the old one
 * filled in (keeping the same name needs no request), and opens the camera's base settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingRoutesTest {

    private DeviceInfo device;
    private final String server = CountryManager.serverCode;

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        CountryManager.serverCode = server;
    }

    private Intent route(int type) {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
        device.type = type;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("is_need_pin_code", false)
                .putExtra("NeedConnect", false)
                .putExtra("SUPPORT_PTZ", false);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(device.UID, next.getStringExtra("uid"));
        assertFalse(next.getBooleanExtra("SUPPORT_PTZ", true));
        return next;
    }

    private void checkNameAndBaseSettings(FragmentActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertEquals("Hall", ((TextView) page.findViewById(R.id.i20)).getText().toString());

        page.findViewById(R.id.n20).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeCameraNameDialog dialog = (ChangeCameraNameDialog) page.getSupportFragmentManager().findFragmentByTag("TAG");
        EditText name = dialog.getDialog().findViewById(R.id.Fm);
        assertEquals("Hall", name.getText().toString());
        ShadowToast.reset();
        dialog.getDialog().findViewById(R.id.cV0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.Zo2), ShadowToast.getTextOfLatestToast());

        Intent base = Fixtures.tap(page, R.id.eR, CameraSettingBaseActivity.class);
        assertEquals(device.UID, base.getStringExtra("uid"));
        assertFalse(base.getBooleanExtra("SUPPORT_PTZ", true));
    }

    @Test
    public void aServerKeptCameraGetsTheSecondSettingsPage() {
        Intent next = route(3);
        assertEquals(CameraSettingActivity2.class.getName(), next.getComponent().getClassName());
        checkNameAndBaseSettings(Robolectric.buildActivity(CameraSettingActivity2.class, next).setup().get());
    }

    @Test
    public void theChinaServerGetsTheChinaSettingsPage() {
        CountryManager.serverCode = CountryManager.REGION_CHN;
        Intent next = route(0);
        assertEquals(CameraSettingActivityChina.class.getName(), next.getComponent().getClassName());
        checkNameAndBaseSettings(Robolectric.buildActivity(CameraSettingActivityChina.class, next).setup().get());
    }
}
