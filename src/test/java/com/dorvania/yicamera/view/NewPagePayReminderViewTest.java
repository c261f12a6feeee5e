package com.dorvania.yicamera.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.NewReminderBannerInfo;
import com.dorvania.yicamera.testing.Fixtures;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page pay reminder banner counts down to its end time, then hides once and stops ticking. */
@RunWith(RobolectricTestRunner.class)
public class NewPagePayReminderViewTest {

    private DeviceInfo camera;

    @After
    public void removeCamera() {
        Fixtures.removeCamera(camera);
    }

    @Test
    public void countdownStopsAtItsEndTimeAndHidesOnce() throws Exception {
        // a camera in the list, so the banner is not held back as under review
        camera = Fixtures.addCamera("h30ga");
        NewPagePayReminderView banner = new NewPagePayReminderView(RuntimeEnvironment.getApplication());
        int[] hidden = {0};
        banner.setOnHiddenListener(() -> hidden[0]++);

        banner.showReminder(RuntimeEnvironment.getApplication(), new NewReminderBannerInfo(true, 0L,
                System.currentTimeMillis() + 500, "O1", 1, 1, "Pay now", "Go"));
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(1, hidden[0]);
    }
}
