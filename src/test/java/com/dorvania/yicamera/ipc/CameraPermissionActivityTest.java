package com.dorvania.yicamera.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Using the phone as a camera starts by asking for the camera and the microphone: refused, the
 * screen names the missing permission and its right button closes it; allowed, it asks the server for the
 * phone's camera identity, and when that fails (no server here) it says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionActivityTest {

    @Before
    public void setAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    @Test
    public void refusingTheCameraNamesItAndTheDialogCloses() {
        CameraPermissionActivity screen = Robolectric.buildActivity(CameraPermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        SimpleDialogFragment dialog = (SimpleDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertTrue(containsText(dialog.getView(), screen.getString(R.string.ir0)));
        assertFalse(screen.isFinishing());
        dialog.getView().findViewById(R.id.y1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void allowedButWithoutTheServerItSaysSoAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowToast.reset();
        CameraPermissionActivity screen = Robolectric.buildActivity(CameraPermissionActivity.class).setup().get();

        // the answer comes from another thread, in real time
        Fixtures.await(() -> screen.isFinishing(), 60_000);
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.qV1), ShadowToast.getTextOfLatestToast());
    }

    private static boolean containsText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
