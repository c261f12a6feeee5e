package com.dorvania.yicamera.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.PhoneCameraSettingActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone camera's settings (opened from its preview): the lens row names the lens in use; the
 * lens dialog marks it, and choosing the other one is kept for the account and shown on the row;
 * leaving after a change reopens the preview with the phone's cached camera identity.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCameraLensTest {

    private static String lensKey() {
        return "KEY_PHONE_CAMERA_REAR_FRONT" + AccountManager.getInstance().getUser().geAccount();
    }

    @After
    public void tearDown() {
        SecurePreferences.getDefault().remove(lensKey());
        SecurePreferences.getDefault().remove("KEY_PHONE_CAMERA_CACHED_DID");
        SecurePreferences.getDefault().remove("KEY_PHONE_CAMERA_CACHED_UID");
        SecurePreferences.getDefault().remove("KEY_PHONE_CAMERA_CACHED_KEY");
    }

    @Test
    public void choosingTheFrontLensIsKeptShownAndReopensThePreview() {
        SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_DID", "TESTDID0001");
        SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_UID", "TESTUID0001");
        SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_KEY", "k3y");
        PhoneCameraSettingActivity settings = Robolectric.buildActivity(PhoneCameraSettingActivity.class).setup().get();
        LabelLayout lensRow = settings.findViewById(R.id.TU);
        assertEquals(settings.getString(R.string.H32), lensRow.getSubtitleView().getText().toString());

        lensRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment lens = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("CameraLensDialog");
        View dialog = lens.getView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.DI).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.mG).getVisibility());

        dialog.findViewById(R.id.Mj0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(settings.getSupportFragmentManager().findFragmentByTag("CameraLensDialog"));
        assertEquals(1, SecurePreferences.getDefault().getInt(lensKey()));
        assertEquals(settings.getString(R.string.G32), lensRow.getSubtitleView().getText().toString());

        settings.finish();
        Intent preview = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("TESTDID0001", preview.getStringExtra("extra_did"));
        assertEquals("k3y", preview.getStringExtra("extra_key"));
        assertTrue(settings.isFinishing());
    }
}
