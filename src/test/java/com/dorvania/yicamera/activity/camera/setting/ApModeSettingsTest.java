package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings of a camera reached over its own hotspot (the AP player opens them with the
 * camera's did and uid): the settings panel shows first; the camera settings row turns to the
 * camera panel and back returns to the settings panel before it closes the page; a camera whose
 * number starts with "A" has the AP code row, which opens the code page that shows and copies it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApModeSettingsTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private P2PSettingActivity open(String did) {
        device = Fixtures.addCamera("h30ga");
        device.showDid = did;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PSettingActivity.class)
                .putExtra("did", did)
                .putExtra("uid", device.UID);
        P2PSettingActivity page = Fixtures.open(P2PSettingActivity.class, intent);
        return page;
    }

    @Test
    public void theCameraPanelOpensAndBackReturnsToTheSettings() {
        P2PSettingActivity page = open("TSHOWDID01");
        View settings = page.findViewById(R.id.gA0);
        View camera = page.findViewById(R.id.ob);
        assertTrue(settings.isShown());
        assertFalse(camera.isShown());
        assertFalse(page.findViewById(R.id.SQ).isShown());

        page.findViewById(R.id.eR).performClick();
        assertFalse(settings.isShown());
        assertTrue(camera.isShown());
        assertTrue(page.findViewById(R.id.UX).isShown());

        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertTrue(settings.isShown());
        assertFalse(camera.isShown());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theApCodeIsShownAndCopied() {
        P2PSettingActivity page = open("ASHOWDID01");
        assertTrue(page.findViewById(R.id.SQ).isShown());
        Intent next = Fixtures.tap(page, R.id.SQ, CameraApCodeActivity.class);
        assertEquals("ASHOWDID01", next.getStringExtra("did"));

        CameraApCodeActivity code = Robolectric.buildActivity(CameraApCodeActivity.class, next).setup().get();
        assertEquals(code.getString(R.string.DL2) + ": ASHOWDID01", ((TextView) code.findViewById(R.id.BP0)).getText().toString());
        ShadowToast.reset();
        code.findViewById(R.id.kP0).performClick();
        ClipboardManager clip = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ASHOWDID01", clip.getText().toString());
        assertEquals(code.getString(R.string.qA0), ShadowToast.getTextOfLatestToast());
    }
}
