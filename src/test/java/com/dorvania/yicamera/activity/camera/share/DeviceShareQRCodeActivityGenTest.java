package com.dorvania.yicamera.activity.camera.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing a camera by QR code (opened from the share-way page with the camera's uid and the
 * chosen rights): when the invitation cannot be had, the code's frame shows the error image in
 * place of a code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareQRCodeActivityGenTest {

    @Test
    public void withoutAnInvitationTheFrameShowsTheErrorImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShareQRCodeActivityGen.class)
                .putExtra("uid", "TESTUID0001")
                .putExtra("access_right", "15");
        DeviceShareQRCodeActivityGen screen = Robolectric.buildActivity(DeviceShareQRCodeActivityGen.class, intent).setup().get();
        View frame = screen.findViewById(R.id.If0);

        // the request fails (no server)
        long end = System.nanoTime() + 30_000_000_000L;
        while (frame.getVisibility() != View.VISIBLE && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }

        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Jf0).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.Hf0).getVisibility());
    }
}
