package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.dialog.ChangeCameraNameDialog;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A camera's name and its removal, as the camera settings page reaches them: the pencil opens the
 * camera info page, whose name row asks for the new name (a blank one is refused in the dialog)
 * and, the rename request failing (no server), keeps the old name, says so, and hands the name
 * back to the settings page; the delete row asks first and, the request failing, keeps the camera
 * in the list and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraNameAndDeleteTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraSettingActivity openSettings() {
        CameraSettingActivity screen = SettingPages.openSettings(device.UID);
        return screen;
    }

    private static ChangeCameraNameDialog nameDialog(CameraInfoActivity info) {
        return (ChangeCameraNameDialog) info.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    @Test
    public void aFailedRenameKeepsTheOldNameAndTheSettingsPageShowsIt() {
        CameraSettingActivity settings = openSettings();
        assertEquals("Hall", ((TextView) settings.findViewById(R.id.i20)).getText().toString());
        Intent next = Fixtures.tap(settings, R.id.n20, CameraInfoActivity.class);

        CameraInfoActivity info = Robolectric.buildActivity(CameraInfoActivity.class, next).setup().get();
        info.findViewById(R.id.fR).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeCameraNameDialog dialog = nameDialog(info);
        EditText name = dialog.getDialog().findViewById(R.id.Fm);
        assertEquals("Hall", name.getText().toString());

        ShadowToast.reset();
        name.setText("Garden");
        dialog.getDialog().findViewById(R.id.cV0).performClick();
        // the request fails off the main thread
        Fixtures.await(() -> ShadowToast.getLatestToast() != null, 30_000);

        assertEquals(info.getString(R.string.Xo2), ShadowToast.getTextOfLatestToast());
        assertEquals("Hall", device.nickName);
        assertEquals("Hall", ((TextView) info.findViewById(R.id.i20)).getText().toString());

        info.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        Intent result = shadowOf(info).getResultIntent();
        assertEquals("Hall", result.getStringExtra("cameraName"));
    }

    @Test
    public void aBlankNameIsRefusedInTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraInfoActivity.class).putExtra("uid", device.UID);
        CameraInfoActivity info = Robolectric.buildActivity(CameraInfoActivity.class, intent).setup().get();
        info.findViewById(R.id.fR).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeCameraNameDialog dialog = nameDialog(info);
        ((EditText) dialog.getDialog().findViewById(R.id.Fm)).setText("   ");

        dialog.getDialog().findViewById(R.id.cV0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        TextView hint = dialog.getDialog().findViewById(R.id.nS0);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(info.getString(R.string.camera_name_empty), hint.getText().toString());
        assertEquals("Hall", device.nickName);
    }

    @Test
    public void deletingAsksFirstAndAFailedRequestKeepsTheCamera() {
        CameraSettingActivity settings = openSettings();
        settings.findViewById(R.id.s8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment confirm = (SimpleDialogFragment) settings.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(confirm);

        ShadowToast.reset();
        confirm.getView().findViewById(R.id.x1).performClick();
        // the request fails off the main thread
        Fixtures.await(() -> ShadowToast.getLatestToast() != null, 30_000);

        assertEquals(settings.getString(R.string.ep1), ShadowToast.getTextOfLatestToast());
        assertSame(device, DevicesManager.getInstance().findByUid(device.UID));
        assertFalse(settings.isFinishing());
    }
}
