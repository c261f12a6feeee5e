package com.syvolin.obtevel.view;

import static org.junit.Assert.assertEquals;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The baby report's night chart (BabyReportFragment): dragging the slider's indicator reads out
 * the night's state at the indicator's time. At 1800 x 920 px one hour is 100 px, time 0 sits at
 * x 100 and the indicator's hit box spans y 804 to 896.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BabyChartViewTest {

    private final BabyChartView chart = new BabyChartView(RuntimeEnvironment.getApplication());
    private final List<Integer> times = new ArrayList<>();
    private final List<Boolean> cries = new ArrayList<>();

    @Before
    public void listen() {
        chart.setListener((time, cry, active, away, rest) -> {
            times.add(time);
            cries.add(cry);
        });
    }

    private void measure() {
        chart.measure(View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(920, View.MeasureSpec.EXACTLY));
    }

    private void touch(int action, float x) {
        chart.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 850, 0));
    }

    @Test
    public void theNightGivenIsReadOutAfterALaterMeasure() {
        List<Pair<Long, Long>> none = Collections.emptyList();
        List<Pair<Long, Long>> cry = Collections.singletonList(new Pair<>(30000L, 31000L));
        chart.setData(cry, none, none, none);
        measure();

        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 200); // one hour in: no crying that night

        assertEquals(Collections.singletonList(3600), times);
        assertEquals(Collections.singletonList(false), cries);
    }

    @Test
    public void aCancelledDragLeavesTheIndicatorWhereItWas() {
        measure();
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_CANCEL, 100);
        times.clear();

        // a later touch away from the indicator does not move it
        touch(MotionEvent.ACTION_DOWN, 900);
        touch(MotionEvent.ACTION_MOVE, 1000);

        assertEquals(Collections.emptyList(), times);
    }
}
