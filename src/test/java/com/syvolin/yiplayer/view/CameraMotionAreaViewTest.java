package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The motion-area view takes the frame size it is given (640 x 360 until told otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionAreaViewTest {

    @Test
    public void aNewFrameSizeResizesTheShownView() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        CameraMotionAreaView area = new CameraMotionAreaView(host);
        frame.addView(area);
        host.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(640, area.getWidth());

        area.setSize(320, 180);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(320, area.getWidth());
        assertEquals(180, area.getHeight());
    }
}
