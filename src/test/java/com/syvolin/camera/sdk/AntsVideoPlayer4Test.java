package com.syvolin.camera.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live video view of the players: a tap on the picture, passed on by the screen around it,
 * reaches the view's tap listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AntsVideoPlayer4Test {

    @Test
    public void aTapOnTheVideoReachesTheTapListener() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout screen = new FrameLayout(context);
        AntsVideoPlayer4 video = new AntsVideoPlayer4(context, null);
        screen.addView(video, new FrameLayout.LayoutParams(200, 200));
        screen.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 200, 200);
        final int[] taps = {0};
        video.setOnMotionClickListener((view, event) -> taps[0]++);

        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, taps[0]);
    }
}
