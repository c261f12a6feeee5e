package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import app.config.CountryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Formatting the SD card of one's own camera on the China server, from the SD record page that
 * the settings page opens: the format row asks with the China warning (format or a cloud plan),
 * which its close button closes; the format choice goes to the camera (which, not connected,
 * changes nothing) and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SdCardFormatChinaTest {

    private DeviceInfo device;
    private final String server = CountryManager.serverCode;

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        CountryManager.serverCode = server;
    }

    private CameraSdcardRecordWayActivity openAndAskToFormat() {
        CountryManager.serverCode = CountryManager.REGION_CHN;
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSdcardRecordWayActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("sdTotalSize", 1000)
                .putExtra("sdFreeSize", 250)
                .putExtra("alertFlag", 1);
        CameraSdcardRecordWayActivity page = Fixtures.open(CameraSdcardRecordWayActivity.class, intent);
        page.findViewById(R.id.dU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static FormatWarningFragmentChina warning(CameraSdcardRecordWayActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FormatWarningFragmentChina) {
                return (FormatWarningFragmentChina) f;
            }
        }
        return null;
    }

    @Test
    public void theFormatChoiceGoesToTheCameraAndThePageStays() {
        CameraSdcardRecordWayActivity page = openAndAskToFormat();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG));
        FormatWarningFragmentChina warning = warning(page);
        assertNotNull(warning);
        assertTrue(warning.getDialog().isShowing());
        warning.getDialog().findViewById(R.id.SE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isAdded());

        page.findViewById(R.id.dU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        warning = warning(page);
        warning.getDialog().findViewById(R.id.HR0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(warning.isAdded());
        assertFalse(page.isFinishing());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
