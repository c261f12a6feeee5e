package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.dialog.CameraLensDialog;
import com.dorvania.yicamera.ipc.CameraPreviewActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.base.view.zjSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings of the phone used as a camera (opened from its preview): the lens row names the
 * stored lens (rear unless chosen), the lens dialog stores the choice for the account and the row
 * names it, and leaving after a change reopens the preview with the cached camera; the
 * power-saving switch is kept for the account and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCameraSettingsTest {

    private static String account() {
        return AccountManager.getInstance().getUser().geAccount();
    }

    @After
    public void tearDown() {
        SecurePreferences prefs = SecurePreferences.getDefault();
        prefs.remove("KEY_PHONE_CAMERA_REAR_FRONT" + account());
        prefs.remove("KEY_PHONE_CAMERA_POWER_SAVE" + account());
        prefs.remove("KEY_PHONE_CAMERA_CACHED_DID");
        prefs.remove("KEY_PHONE_CAMERA_CACHED_UID");
        prefs.remove("KEY_PHONE_CAMERA_CACHED_KEY");
    }

    private static PhoneCameraSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneCameraSettingActivity.class);
        return Robolectric.buildActivity(PhoneCameraSettingActivity.class, intent).setup().get();
    }

    private static String lensText(PhoneCameraSettingActivity screen) {
        return ((LabelLayout) screen.findViewById(R.id.TU)).getSubtitleView().getText().toString();
    }

    @Test
    public void aNewLensIsStoredNamedAndReopensThePreview() {
        SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_DID", "TESTDID0001");
        SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_UID", "TESTUID0001");
        SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_KEY", "TESTKEY");
        PhoneCameraSettingActivity screen = open();
        assertEquals(screen.getString(R.string.H32), lensText(screen));

        screen.findViewById(R.id.TU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraLensDialog dialog = (CameraLensDialog) screen.getSupportFragmentManager().findFragmentByTag("CameraLensDialog");
        // the lens in use (rear) is the marked one
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.DI).getVisibility());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.mG).getVisibility());
        dialog.getView().findViewById(R.id.Mj0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("CameraLensDialog"));
        assertEquals(1, SecurePreferences.getDefault().getInt("KEY_PHONE_CAMERA_REAR_FRONT" + account()));
        assertEquals(screen.getString(R.string.G32), lensText(screen));
        screen.finish();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("TESTDID0001", preview.getStringExtra("extra_did"));
        assertEquals("TESTKEY", preview.getStringExtra("extra_key"));
    }

    @Test
    public void keepingTheSameLensDoesNotReopenThePreview() {
        SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_DID", "TESTDID0001");
        SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_KEY", "TESTKEY");
        PhoneCameraSettingActivity screen = open();
        screen.findViewById(R.id.TU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraLensDialog dialog = (CameraLensDialog) screen.getSupportFragmentManager().findFragmentByTag("CameraLensDialog");
        dialog.getView().findViewById(R.id.Ik0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        screen.finish();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void powerSavingIsKeptForTheAccount() {
        PhoneCameraSettingActivity screen = open();
        zjSwitch power = (zjSwitch) ((LabelLayout) screen.findViewById(R.id.oX)).getIndicatorView();
        assertFalse(power.isChecked());
        power.performClick();
        assertTrue(SecurePreferences.getDefault().getBoolean("KEY_PHONE_CAMERA_POWER_SAVE" + account()));

        PhoneCameraSettingActivity again = open();
        assertTrue(((zjSwitch) ((LabelLayout) again.findViewById(R.id.oX)).getIndicatorView()).isChecked());
    }
}
