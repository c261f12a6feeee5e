package com.dorvania.yicamera.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone-as-camera preview needs the camera identity that the permission screen passes on, or
 * that the start screen reads back from its cache (did, uid, key): without it the preview says so
 * and closes before it starts anything.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {

    @Test
    public void withoutItsIdentityThePreviewSaysSoAndCloses() {
        ShadowToast.reset();
        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        assertTrue(preview.isFinishing());
        assertEquals(preview.getString(R.string.phone_camera_params_missing), ShadowToast.getTextOfLatestToast());
    }
}
