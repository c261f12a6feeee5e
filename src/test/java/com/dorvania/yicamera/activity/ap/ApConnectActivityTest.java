package com.dorvania.yicamera.activity.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Watching a camera over its own hotspot (AP mode, from the profile's AP row): the screen first
 * shows only the connect step; connect, while the phone is not on a camera hotspot, sends the user
 * to the Wi-Fi settings. When the link to the camera fails, only the failure step shows, with the
 * failure's reason, and the button then leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ApConnectActivityTest {

    private static ApConnectActivity open() {
        ApConnectActivity screen = Robolectric.buildActivity(ApConnectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void offTheCameraHotspotConnectOpensTheWifiSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ApConnectActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hS).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iS).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.kS).getVisibility());

        screen.findViewById(R.id.Oa).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next.getAction());
    }

    @Test
    public void aFailedLinkShowsTheFailureAndTheButtonLeaves() {
        ApConnectActivity screen = open();

        // the presenter's answer when the camera closed the link
        screen.connectFailed(3);

        assertEquals(View.GONE, screen.findViewById(R.id.hS).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iS).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.kS).getVisibility());
        assertEquals(screen.getString(R.string.sP2), ((TextView) screen.findViewById(R.id.dR0)).getText().toString());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.Oa).performClick();
        assertTrue(screen.isFinishing());
    }
}
