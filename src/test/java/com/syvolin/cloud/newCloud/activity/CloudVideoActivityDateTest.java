package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment;
import com.syvolin.cloud.widget.ScrollDateView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cloud playback ("/cloud/video_player", opened from the home screen with the camera's uid, name and
 * pin-code flag): its date strip shows the days, with blank, untappable slots around them, and a tap
 * on a day reports that day's index.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoActivityDateTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theDateStripShowsOnlyTheDaysAndATapReportsTheDay() throws Exception {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        device.nickName = "cam";
        // a camera shared with the user
        device.shareType = DeviceInfo.OTHERS;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoActivity.class)
                .putExtra("chooseDeviceNickname", "cam")
                .putExtra("uid", device.UID)
                .putExtra("is_need_pin_code", false);
        CloudVideoActivity screen = Fixtures.open(CloudVideoActivity.class, intent);

        ScrollDateView dates = screen.findViewById(R.id.Hh);
        CloudVideoFragment playback = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudVideoFragment) {
                playback = (CloudVideoFragment) f;
            }
        }
        // the strip opens at the last day, today, with two blank slots after it
        View today = slot(dates, dates.getAdapter().getItemCount() - 3);
        View blank = slot(dates, dates.getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, today.getVisibility());
        assertEquals(View.INVISIBLE, blank.getVisibility());
        int current = dayShown(playback);

        // a tap on a blank slot does nothing
        tap(dates, blank);
        assertEquals(current, dayShown(playback));

        // a tap on the day two before today picks that day, and the strip marks it
        View day = slot(dates, dates.getAdapter().getItemCount() - 5);
        tap(dates, day);
        assertEquals(current - 2, dayShown(playback));
        int marked = screen.getResources().getColor(R.color.N1);
        assertEquals(marked, ((TextView) slot(dates, dates.getAdapter().getItemCount() - 5).findViewById(R.id.date_text)).getCurrentTextColor());
    }

    private static View slot(RecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("slot " + position + " is not on screen");
    }

    /** A finger's tap in the middle of the slot, dispatched to the strip as the screen would. */
    private static void tap(RecyclerView list, View slot) {
        float x = slot.getLeft() + slot.getWidth() / 2f;
        float y = slot.getTop() + slot.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int dayShown(CloudVideoFragment playback) throws Exception {
        Field f = CloudVideoFragment.class.getDeclaredField("mCurrentDatePosition");
        f.setAccessible(true);
        return f.getInt(playback);
    }
}
