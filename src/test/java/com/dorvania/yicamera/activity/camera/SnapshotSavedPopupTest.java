package com.dorvania.yicamera.activity.camera;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.PopupWindow;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.FileNameUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A snapshot in the live view: once the player has its frame, it saves it with the watermark
 * (FileNameUtils, as startSnapshot's onSnap does) and, when the save completes, tells of it in the
 * "saved" popup over the player.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapshotSavedPopupTest {
    private DeviceInfo device;

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void aSavedSnapshotShowsTheSavedPopup() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPlayerActivity.class)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        CameraPlayerActivity live = Robolectric.buildActivity(CameraPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        FileNameUtils.saveBitmapWithWatermarkConverted(Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888), false, live,
                device.isSupportF720to1080(), live::onSaveImageCompleted);
        assertTrue(Fixtures.await(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        }, 15_000));
    }
}
