package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The camera's hotspot (AP mode) password, opened from the camera's P2P settings with the uid and
 * the current password: the screen shows the current password; save is offered only for 8 to 20
 * characters with both a letter and a digit; when the camera does not answer the save, the failure
 * view shows and its button goes back to the input.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void onlyAPasswordOfLettersAndDigitsIsSavedAndAFailedSaveLetsTheUserRetry() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("extra", "old12345");
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();

        assertEquals(screen.getString(R.string.mh1) + ": old12345", ((TextView) screen.findViewById(R.id.Th)).getText().toString());
        Button save = screen.findViewById(R.id.Xa);
        EdittextLayout input = screen.findViewById(R.id.Bl);
        input.getEdittext().setText("abcdefgh");
        assertFalse(save.isEnabled());
        input.getEdittext().setText("abc1234");
        assertFalse(save.isEnabled());
        input.getEdittext().setText("abc12345");
        assertTrue(save.isEnabled());

        View failure = screen.findViewById(R.id.eA0);
        assertEquals(View.GONE, failure.getVisibility());
        save.performClick();
        // the camera's answer comes from another thread
        Fixtures.await(() -> failure.getVisibility() == View.VISIBLE, 30_000);
        assertEquals(View.VISIBLE, failure.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.Zx).getVisibility());

        save.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Zx).getVisibility());
        assertEquals(View.GONE, failure.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.hx).getVisibility());
    }
}
