package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resolution picker, opened by the base settings' resolution row with the camera's uid and
 * current "ResolutionID": the current option is the marked one, a picked option goes back under
 * "ResolutionID" (nothing goes back when unchanged), and an H30 camera has no third option.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraResolutionTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraResolutionActivity open(String model, int current) {
        device = Fixtures.addCamera(model);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraResolutionActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("ResolutionID", current);
        return Robolectric.buildActivity(CameraResolutionActivity.class, intent).setup().get();
    }

    private static boolean marked(Activity screen, int row) {
        // the chosen option's icon is the disabled one
        return !((LabelLayout) screen.findViewById(row)).getIconView().isEnabled();
    }

    @Test
    public void thePickedResolutionGoesBack() {
        CameraResolutionActivity screen = open("h19", 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.MX).getVisibility());
        assertTrue(marked(screen, R.id.JX));
        assertFalse(marked(screen, R.id.MX));

        screen.findViewById(R.id.MX).performClick();
        assertTrue(marked(screen, R.id.MX));
        assertFalse(marked(screen, R.id.JX));
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("ResolutionID", -1));
    }

    @Test
    public void anH30HasNoThirdOptionAndAnUnchangedPickReturnsNothing() {
        CameraResolutionActivity screen = open("h30", 1);
        assertEquals(View.GONE, screen.findViewById(R.id.MX).getVisibility());
        screen.findViewById(R.id.KX).performClick();
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
