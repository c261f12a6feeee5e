package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sound-wave pairing (WavBindActivity as the sound-wave tip page opens it): next stays off until
 * the phone has played the sound to the camera; then next goes on to the bind wait with the bind
 * key, marked as a sound-wave bind.
 */
@RunWith(RobolectricTestRunner.class)
public class WavBindActivityTest {

    @Test
    public void nextWaitsForTheSoundThenGoesOnToTheBindWait() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WavBindActivity.class)
                .putExtra("bindkey", "BK9")
                .putExtra("wifiName", "home")
                .putExtra("wifiPassword", "secret")
                .putExtra("INTENT_FROM", "reset")
                .putExtra("BIND_TYPE", "声波绑定");
        WavBindActivity page = Robolectric.buildActivity(WavBindActivity.class, intent).setup().get();
        View next = page.findViewById(R.id.nU0);
        assertFalse(next.isEnabled());

        page.findViewById(R.id.j31).performClick();
        assertTrue(next.isEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.j31).getVisibility());

        next.performClick();
        Intent wait = shadowOf(page).getNextStartedActivity();
        assertEquals(ConnectionForBarcodeActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals("BK9", wait.getStringExtra("bindkey"));
        assertTrue(wait.getBooleanExtra("WAV_BIND", false));
        assertFalse(next.isEnabled());
    }
}
