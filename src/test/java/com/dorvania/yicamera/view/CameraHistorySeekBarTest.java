package com.dorvania.yicamera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorvania.yicamera.util.ScreenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback timeline of the SD-card and cloud playback screens: a drag moves the played time by
 * the time the dragged pixels stand for (dragging right goes back), a drag past the time the touch
 * began stops there, a disabled timeline only reports the touch, and the clip handles and clip area
 * turn pixels from the centre line into seconds and back, on the portrait (4 scales of 30 minutes
 * across the short side) and landscape (7 scales across the long side) timelines.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraHistorySeekBarTest {

    private static final long HOUR = 3_600_000L;

    private CameraHistorySeekBar bar;
    private final List<Long> changing = new ArrayList<>();
    private final List<Long> changed = new ArrayList<>();
    private int disabledTouches;

    @Before
    public void setUp() {
        bar = new CameraHistorySeekBar(RuntimeEnvironment.getApplication());
        bar.setOnProgressChangeListener(new CameraHistorySeekBar.ProgressListener() {
            @Override
            public void onProgressChanging(long progress, boolean isUserDrag) {
                if (isUserDrag) {
                    changing.add(progress);
                }
            }

            @Override
            public void onProgressChanged(long progress) {
                changed.add(progress);
            }

            @Override
            public void onTouchWhenDisabled() {
                disabledTouches++;
            }

            @Override
            public void onDragingStateChanged(boolean isDrag) {
            }
        });
    }

    private void drag(float from, float to) {
        long t = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void draggingMovesThePlayedTimeAndStopsAtNow() {
        int shortSide = Math.min(ScreenUtil.screenWidth, ScreenUtil.screenHeight);
        long msPerPixel = 30 * 60_000L * 4 / shortSide;
        long start = System.currentTimeMillis() - 24 * HOUR;
        bar.setProgress(start);

        drag(100, 110);
        long back = start - 10 * msPerPixel;
        assertEquals(back, bar.getProgress(), 1);
        assertEquals(back, changing.get(0), 1);
        assertEquals(back, changed.get(0), 1);

        long before = System.currentTimeMillis();
        bar.setProgress(before - 60_000L);
        changing.clear();
        drag(110, 100);
        assertTrue(changing.isEmpty());
        assertTrue(bar.getProgress() >= before && bar.getProgress() <= System.currentTimeMillis());

        bar.setEnabled(false);
        long kept = bar.getProgress();
        drag(100, 150);
        assertTrue(disabledTouches > 0);
        assertEquals(kept, bar.getProgress());
    }

    @Test
    public void clipHandlesTurnPixelsIntoSecondsOnBothTimelines() {
        int shortSide = Math.min(ScreenUtil.screenWidth, ScreenUtil.screenHeight);
        int longSide = Math.max(ScreenUtil.screenWidth, ScreenUtil.screenHeight);
        long start = 10 * HOUR;
        bar.setProgress(start);

        // portrait: 2 hours across the short side
        assertEquals(shortSide / 2, bar.getSelectWidth(3600), 1);
        float tenMinutes = shortSide / 12f;
        float centre = ScreenUtil.screenShortSide / 2f;
        assertEquals(start + 600_000L, bar.getCurrentSelectTime(centre + tenMinutes), 1000);
        assertEquals(start - 600_000L, bar.getCurrentSelectTime(centre - tenMinutes), 1000);
        assertEquals(start - 600_000L, (long) bar.updateSelectTime(centre - tenMinutes, centre + tenMinutes).first, 1000);
        assertEquals(start + 600_000L, (long) bar.updateSelectTime(centre - tenMinutes, centre + tenMinutes).second, 1000);

        // landscape: 3.5 hours across the long side
        bar.setMode(CameraHistorySeekBar.H_MODE);
        assertEquals(longSide, bar.getSelectWidth(7 * 1800), 1);
        assertEquals(start + 1_800_000L, bar.getCurrentSelectTime(centre + longSide / 7f), 1000);
    }
}
