package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SD-card page of a camera's settings, opened as the P2P settings page opens it: outside China
 * and without a cloud plan, the format row asks first with the format warning, a centred dialog as
 * wide as the screen less its side margins; its cancel button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdCardFormatWarningTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theFormatRowAsksWithAScreenWideWarningFirst() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSdcardNewRecordWayActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("sdTotalSize", 1000)
                .putExtra("sdFreeSize", 250)
                .putExtra("alertFlag", 1)
                .putExtra("sdUmoutSupport", false)
                .putExtra("timerVideo", true);
        CameraSdcardNewRecordWayActivity screen =
                Robolectric.buildActivity(CameraSdcardNewRecordWayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.dU).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FormatWarningFragment warning = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FormatWarningFragment) {
                warning = (FormatWarningFragment) f;
            }
        }
        assertNotNull(warning);
        Dialog dialog = warning.getDialog();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        int margin = screen.getResources().getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.C4);
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels - 2 * margin, window.width);
        assertTrue(window.width > 0);
        assertEquals(Gravity.CENTER, window.gravity);

        dialog.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isAdded());
    }
}
