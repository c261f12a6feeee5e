package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.edmodo.cropper.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The motion-alarm region of a known camera: the region row of its alarm-notify settings opens
 * the editor with the saved corners (in the camera's 1280x720 frame), which it draws scaled to
 * the screen; saving while the camera is not connected says the region was not set.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRegionTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theSavedRegionIsDrawnToScaleAndAFailedSaveIsReported() {
        CameraAlarmNotifyActivity notify = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);
        Intent next = Fixtures.tap(notify, R.id.LP, CameraAlarmRegionActivity.class);
        assertEquals(device.UID, next.getStringExtra("uid"));
        // the region the camera keeps: its right half, Y negated as the camera sends it
        next.putExtra("alarm_region_crop_top_left_x", 640).putExtra("alarm_region_crop_top_left_y", 0)
                .putExtra("alarm_region_crop_bottom_right_x", 1280).putExtra("alarm_region_crop_bottom_right_y", -720);

        CameraAlarmRegionActivity editor = Robolectric.buildActivity(CameraAlarmRegionActivity.class, next).setup().get();
        CropImageView crop = editor.findViewById(R.id.crop_image_view);
        RectF shown = crop.getActualCropRect();
        assertTrue(ScreenUtil.screenWidth > 0);
        assertEquals(ScreenUtil.screenWidth / 2f, shown.left, 1f);
        assertEquals(ScreenUtil.screenWidth, shown.right, 1f);
        assertEquals(ScreenUtil.screenHeight, shown.bottom, 1f);

        editor.findViewById(R.id.iv_camera_alarm_region_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment told = (SimpleDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(told);
        assertEquals(editor.getString(R.string.alarm_region_set_failed),
                ((TextView) told.getView().findViewById(R.id.Xb)).getText().toString());
        assertFalse(editor.isFinishing());
    }
}
