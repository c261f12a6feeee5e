package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Adding a camera over Wi-Fi, at the "did you hear the camera's voice" step (opened from the
 * mode choice with apDirect): confirm asks first for the voice tick; with it, location service
 * and permission on, it goes on to the Wi-Fi page, passing apDirect on. With the location service
 * off it offers the system's location settings instead; with the permission missing, allowing it
 * from the warning opens the Wi-Fi page once.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitConnectionActivityTest {

    private static WaitConnectionActivity open(boolean gpsOn) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitConnectionActivity.class)
                .putExtra("apDirect", true);
        WaitConnectionActivity screen = Fixtures.open(WaitConnectionActivity.class, intent);
        return screen;
    }

    private static SimpleDialogFragment dialog(WaitConnectionActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SimpleDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
    }

    @Test
    public void confirmWantsTheVoiceTickThenOpensTheWifiPage() {
        WaitConnectionActivity screen = open(true);

        screen.findViewById(R.id.y9).performClick();
        SimpleDialogFragment ask = dialog(screen);
        assertNotNull(ask);
        assertEquals(screen.getString(R.string.g02), ((TextView) ask.getView().findViewById(R.id.Xb)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        ask.dismiss();

        screen.findViewById(R.id.W21).performClick();
        assertTrue(screen.findViewById(R.id.y9).isSelected());
        screen.findViewById(R.id.y9).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfigWifiActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("apDirect", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withLocationOffConfirmOffersTheLocationSettings() {
        WaitConnectionActivity screen = open(false);
        screen.findViewById(R.id.W21).performClick();
        screen.findViewById(R.id.y9).performClick();

        SimpleDialogFragment ask = dialog(screen);
        assertNotNull(ask);
        ask.getView().findViewById(R.id.x1).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void allowingLocationFromTheWarningOpensTheWifiPageOnce() {
        String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(locationPermissions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitConnectionActivity.class);
        ActivityController<WaitConnectionActivity> controller = Robolectric.buildActivity(WaitConnectionActivity.class, intent).setup();
        WaitConnectionActivity screen = controller.get();
        screen.findViewById(R.id.W21).performClick();
        screen.findViewById(R.id.y9).performClick();
        dialog(screen).getView().findViewById(R.id.x1).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());

        // the system's prompt covers the page, the user allows, and the page comes back
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(locationPermissions);
        screen.onRequestPermissionsResult(110, locationPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        controller.resume();

        assertEquals(ConfigWifiActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
