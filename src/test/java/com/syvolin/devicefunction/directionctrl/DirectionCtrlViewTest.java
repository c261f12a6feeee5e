package com.syvolin.devicefunction.directionctrl;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The pan-tilt pad of the live view's PTZ panel (PTZControlFragment): a touch in the pad's outer
 * third on one side turns the camera that way (0 left, 1 right, 2 up, 3 down), once per change of
 * side; leaving the sides, or lifting the finger, stops it; a touch outside the round pad is not
 * taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DirectionCtrlViewTest {

    private final List<String> sent = new ArrayList<>();
    private DirectionCtrlView pad;

    private void pad300() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        pad = new DirectionCtrlView(RuntimeEnvironment.getApplication());
        parent.addView(pad);
        pad.addDirectionListener(new DirectionCtrlView.OnDirectionListener() {
            @Override
            public void onTouchDirection(int direction) {
                sent.add(String.valueOf(direction));
            }

            @Override
            public void onTouchUp() {
                sent.add("stop");
            }
        });
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        pad.measure(spec, spec);
        pad.layout(0, 0, 300, 300);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void eachSideOfThePadTurnsTheCameraOnceUntilTheFingerLeavesIt() {
        pad300();
        touch(MotionEvent.ACTION_DOWN, 20, 150);
        touch(MotionEvent.ACTION_MOVE, 30, 140);
        assertEquals(List.of("0"), sent);
        // from one side straight to another, then to the middle
        touch(MotionEvent.ACTION_MOVE, 150, 20);
        touch(MotionEvent.ACTION_MOVE, 150, 150);
        assertEquals(List.of("0", "2", "stop"), sent);
        touch(MotionEvent.ACTION_MOVE, 280, 150);
        touch(MotionEvent.ACTION_MOVE, 150, 280);
        // the pad's corner lies outside its circle: the camera keeps turning down
        touch(MotionEvent.ACTION_MOVE, 295, 295);
        assertEquals(List.of("0", "2", "stop", "1", "3"), sent);
        touch(MotionEvent.ACTION_UP, 150, 280);
        assertEquals(List.of("0", "2", "stop", "1", "3", "stop"), sent);

        // a touch that stays in the middle sends nothing, not even a stop
        sent.clear();
        touch(MotionEvent.ACTION_DOWN, 160, 140);
        touch(MotionEvent.ACTION_UP, 160, 140);
        assertEquals(List.of(), sent);
    }
}
