package com.dorvania.yicamera.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.syvolin.yiplayer.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pulsing popup on the camera player: its animation starts 500 ms after it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPopupWindowTest {

    @Test
    public void aPopupDismissedBeforeTheDelayNeverStartsPulsing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(host);
        View pulse = new View(host);
        pulse.setId(R.id.fe);
        content.addView(pulse);
        CustomPopupWindow popup = new CustomPopupWindow(content, 100, 100);
        List<Animator> started = new ArrayList<>();
        popup.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                started.add(animation);
            }
        });

        popup.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(0, started.size());
    }
}
