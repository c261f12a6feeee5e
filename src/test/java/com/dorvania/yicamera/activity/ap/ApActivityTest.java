package com.dorvania.yicamera.activity.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.ToastUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera settings' AP-mode page: a hotspot password shorter than the camera takes is refused
 * at once, and a save that the camera does not answer says it failed and keeps the page open
 * without telling the settings page that the hotspot is on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private static void resetToasts() {
        ShadowToast.reset();
        // the app's toast helper drops a repeat of the same text within 2 s
        ToastUtil.lastText = null;
    }

    @Test
    public void aShortPasswordIsRefusedAndAnUnansweredSaveSaysItFailed() {
        device = Fixtures.addCamera("h30ga");
        resetToasts();
        // the intent CameraSettingActivity builds for its AP-mode row (request 2023)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApActivity.class).putExtra("uid", device.UID);
        ApActivity page = Robolectric.buildActivity(ApActivity.class, intent).setup().get();
        String failed = page.getString(R.string.ce1);
        // reading the hotspot fails: the camera stand-in never connects
        Fixtures.awaitToastWhileTheClockRuns(failed);

        ((EditText) page.findViewById(R.id.an)).setText("Home");
        ((EditText) page.findViewById(R.id.Vm)).setText("short");
        resetToasts();
        page.findViewById(R.id.C9).performClick();
        // refused on the spot, before anything goes to the camera
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.Vm)).setText("longenough1");
        resetToasts();
        page.findViewById(R.id.C9).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        Fixtures.awaitToastWhileTheClockRuns(failed);
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getResultIntent());
    }
}
