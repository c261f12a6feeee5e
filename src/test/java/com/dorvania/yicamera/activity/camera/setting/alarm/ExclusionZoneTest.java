package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.AvoidanceMarkerView;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fall-detection exclusion zones of the camera being set up (opened from the zone guide):
 * confirming the guide adds a first zone, selected for editing with its remove button shown;
 * more zones can be added up to eight.
 */
@RunWith(RobolectricTestRunner.class)
public class ExclusionZoneTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
        SecurePreferences.getDefault().putString("CurFallDetectionCamera", device.UID);
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
        SecurePreferences.getDefault().remove("CurFallDetectionCamera");
    }

    @Test
    public void theGuideAddsTheFirstZoneAndMoreStopAtEight() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraAlarmExclusionActivity.class)
                .putExtra("fromFallDetectionSettings", true);
        CameraAlarmExclusionActivity screen = Fixtures.open(CameraAlarmExclusionActivity.class, intent);
        DialogFragment guide = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fdAddZoneGuideDialog");
        assertNotNull(guide);

        guide.getView().findViewById(R.id.t41).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AvoidanceMarkerView zones = screen.findViewById(R.id.Q20);
        assertEquals(1, zones.getPolygons().size());
        assertEquals(0, zones.getCurrentSelected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ph0).getVisibility());

        for (int i = 0; i < 9; i++) {
            screen.findViewById(R.id.C1).performClick();
        }
        assertEquals(8, zones.getPolygons().size());
    }
}
