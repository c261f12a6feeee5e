package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.data.dto.response.Alarm;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmSetOffActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The alarm set-off screen (opened from the alarm button while a pro-monitoring alarm is on): it
 * stays while the alarm is raised or being handled and closes once the alarm is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSetOffActivityTest {

    @After
    public void clearAlarm() {
        MonitoringManager.getInstance().getAlarmLiveData().setValue(null);
    }

    /** Raises the alarm, then opens the screen over it. */
    private static AlarmSetOffActivity openWithAlarm(Alarm alarm) {
        alarm.setEventObjectId("event-1");
        MonitoringManager.getInstance().getAlarmLiveData().setValue(alarm);
        AlarmSetOffActivity screen = Robolectric.buildActivity(AlarmSetOffActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theScreenClosesWhenTheAlarmIsClosed() {
        Alarm alarm = new Alarm();
        AlarmSetOffActivity screen = openWithAlarm(alarm);
        assertFalse(screen.isFinishing());

        alarm.setAlarmState(1);
        MonitoringManager.getInstance().getAlarmLiveData().setValue(alarm);
        assertFalse(screen.isFinishing());

        alarm.setAlarmState(2);
        MonitoringManager.getInstance().getAlarmLiveData().setValue(alarm);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDisarmSliderCanBeDragged() {
        AlarmSetOffActivity screen = openWithAlarm(new Alarm());

        View button = screen.findViewById(R.id.Wo0).findViewById(R.id.FK0);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50f, 0f, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50f, 0f, 0));
        assertFalse(screen.isFinishing());
    }
}
