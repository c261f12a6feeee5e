package com.dorvania.yicamera.activity.camera.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;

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
        Fixtures.await(() -> frame.getVisibility() == View.VISIBLE, 30_000);

        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Jf0).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.Hf0).getVisibility());
    }
}
