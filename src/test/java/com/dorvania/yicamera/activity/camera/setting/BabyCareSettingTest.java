package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The baby care settings (opened from the camera's settings page with its uid): until the camera
 * answers they show the defaults; each stepper moves by its step and stops at its bounds, its
 * button turning off there (cry trigger 2..5 s, longest play 5..60 min by 5); the sensitivity
 * row offers three levels with the current one marked, and the picked one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyCareSettingTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private BabyCareSettingActivity open() {
        device = Fixtures.addCamera("h30ga");
        BabyCareSettingActivity screen = Fixtures.open(BabyCareSettingActivity.class, device.UID);
        return screen;
    }

    private static String text(BabyCareSettingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theSteppersKeepToTheirBounds() {
        BabyCareSettingActivity screen = open();
        assertEquals("3s", text(screen, R.id.t11));
        assertEquals("30min", text(screen, R.id.OT0));
        assertEquals("50%", text(screen, R.id.OU0));

        screen.findViewById(R.id.ga).performClick();
        screen.findViewById(R.id.ga).performClick();
        assertEquals("5s", text(screen, R.id.t11));
        assertFalse(screen.findViewById(R.id.ga).isEnabled());
        assertTrue(screen.findViewById(R.id.fa).isEnabled());

        for (int i = 0; i < 6; i++) {
            screen.findViewById(R.id.c9).performClick();
        }
        assertEquals("5min", text(screen, R.id.OT0));
        assertFalse(screen.findViewById(R.id.c9).isEnabled());
        screen.findViewById(R.id.d9).performClick();
        assertEquals("10min", text(screen, R.id.OT0));
        assertTrue(screen.findViewById(R.id.c9).isEnabled());
    }

    @Test
    public void thePickedSensitivityShows() {
        BabyCareSettingActivity screen = open();
        assertEquals(screen.getString(R.string.Yd0), text(screen, R.id.EY0));

        screen.findViewById(R.id.Yk0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup rows = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        assertEquals(0xFF218FFC, ((TextView) rows.getChildAt(1)).getCurrentTextColor());

        rows.getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        assertEquals(screen.getString(R.string.Zd0), text(screen, R.id.EY0));
    }
}
