package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The night-light brightness of a baby camera, set from its camera settings page: the row opens a
 * bottom slider dialog showing the current level (its value label placed over the track), and
 * save puts the slider's level on the row and closes the dialog while the level goes to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyCameraBrightnessTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theBrightnessSliderSavesItsLevelOnTheRow() {
        device = Fixtures.addCamera(DeviceInfo.BELVAVIA_MODEL_Y501C);
        CameraSettingActivity screen = SettingPages.openSettings(device.UID);

        screen.findViewById(R.id.PS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("50%", ((TextView) dialog.findViewById(R.id.Oh)).getText().toString());
        SeekBar slider = dialog.findViewById(R.id.xf0);
        assertEquals(50, slider.getProgress());

        slider.setProgress(70);
        dialog.findViewById(R.id.Po0).performClick();

        assertFalse(dialog.isShowing());
        LabelLayout row = screen.findViewById(R.id.PS);
        assertEquals("70%", ((TextView) row.getDescriptionView()).getText().toString());
    }
}
