package com.dorvania.yicamera.activity.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.tutk.IOTC.AVFrame;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live view's first-run guides: the camera's first picture, handed on as its SDK would, brings
 * the guide pages; tapping through them (the camera has an SD card, so the history bar's page
 * comes too) ends on the seek guide, whose picture animates.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraGuidesTest {
    private DeviceInfo device;

    @After
    public void removeCamera() {
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    @Test
    public void theFirstPictureShowsTheGuidesThatEndOnTheAnimatedSeekGuide() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        // the intent CameraListFragment builds for a camera's card
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPlayerActivity.class)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        CameraPlayerActivity live = Fixtures.open(CameraPlayerActivity.class, intent);

        live.receiveVideoInfoChanged(new AVFrame(new byte[0], 0, false, true));
        ViewGroup guides = live.findViewById(R.id.Ng);
        // the first page, the third, then the history bar's
        for (int page = 0; page < 3; page++) {
            guides.getChildAt(guides.getChildCount() - 1).performClick();
        }

        // the guide starts its picture in a task it posts, ahead of the task that hides it after four
        // seconds; every task due before the hiding runs, the live view's own and its requests'
        // answers among them
        ImageView seekGuide = live.findViewById(R.id.iv_seek_guide);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_000 - 1));
        assertTrue(((AnimationDrawable) seekGuide.getDrawable()).isRunning());
    }
}
