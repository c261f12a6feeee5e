package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingBaseActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call-mode choice of the camera's base settings: the row opens the mode dialog; picking
 * conversation mode and confirming keeps it on the camera entry and shows it on the row; cancel
 * changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkModeDialogFragmentTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
        // the chosen mode is written to the device table too
        DevicesDbManager.getInstance().deleteByUid(device.UID);
    }

    private CameraSettingBaseActivity open() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingBaseActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("SUPPORT_PTZ", false)
                .putExtra("sname", "");
        CameraSettingBaseActivity screen = Fixtures.open(CameraSettingBaseActivity.class, intent);
        return screen;
    }

    private static DialogFragment modeDialog(CameraSettingBaseActivity screen) {
        screen.findViewById(R.id.vZ).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TalkModeDialogFragment) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no call-mode dialog");
    }

    private static String rowText(CameraSettingBaseActivity screen) {
        return ((TextView) ((LabelLayout) screen.findViewById(R.id.vZ)).getDescriptionView()).getText().toString();
    }

    @Test
    public void conversationModeIsKeptAndShown() {
        CameraSettingBaseActivity screen = open();
        assertFalse(device.isTalkMode);

        DialogFragment dialog = modeDialog(screen);
        dialog.getView().findViewById(R.id.Yl0).performClick();
        dialog.getView().findViewById(R.id.m8).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(device.isTalkMode);
        assertEquals(screen.getString(R.string.Kx0), rowText(screen));
    }

    @Test
    public void cancelChangesNothing() {
        CameraSettingBaseActivity screen = open();
        String before = rowText(screen);

        DialogFragment dialog = modeDialog(screen);
        dialog.getView().findViewById(R.id.Yl0).performClick();
        dialog.getView().findViewById(R.id.l8).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(device.isTalkMode);
        assertEquals(before, rowText(screen));
    }
}
