package com.syvolin.cloud.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The unpaid-order reward's countdown icon (its deadline set from the player's unpaid order, the
 * icon shown on the profile, alert and purchase pages): it is put on a page only while its
 * deadline is ahead and no cloud plan is in service; it counts down in minutes and seconds and
 * hides itself at the deadline.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindIconTest {

    private final RemindIcon icon = RemindIcon.Companion.getInstance();

    @After
    public void tearDown() throws Exception {
        RemindIcon.Companion.setTime(0);
        if (icon.getParent() != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        setServices(new ArrayList<>());
    }

    private static void setServices(List<ServiceInfo> services) throws Exception {
        Field f = CloudManager.class.getDeclaredField("serviceInfos");
        f.setAccessible(true);
        f.set(CloudManager.getDefaultInstance(), services);
    }

    /** Sets the deadline this far ahead and shows the icon on a new page; returns the page's content. */
    private static ViewGroup show(long millisLeft) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RemindIcon.Companion.setTime(System.currentTimeMillis() + millisLeft);
        RemindIcon.Companion.showIcon(page);
        shadowOf(Looper.getMainLooper()).idle();
        return page.findViewById(android.R.id.content);
    }

    @Test
    public void threeSecondsAfterShowingTheIconFoldsItsPictureAway() {
        show(125_900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, icon.findViewById(R.id.ib).getVisibility());
    }

    @Test
    public void theIconCountsDownToItsDeadlineAndGoesThen() {
        assertSame(show(125_900), icon.getParent());
        TextView time = icon.findViewById(R.id.Eq);
        Fixtures.await(() -> time.getText().toString().matches("\\d+:\\d\\d"), 5_000);
        // 2 min 5 s left, less the moments the page took to count
        assertTrue(time.getText().toString(), time.getText().toString().matches("02:0[0-5]"));

        show(1_500);
        assertEquals(View.VISIBLE, icon.getVisibility());
        Fixtures.await(() -> icon.getVisibility() == View.GONE, 5_000);
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void noIconPastTheDeadlineOrWithAPlanInService() throws Exception {
        show(-1_000);
        assertNull(icon.getParent());

        ServiceInfo service = new ServiceInfo();
        service.setServiceStatus(20);
        setServices(new ArrayList<>(Collections.singletonList(service)));
        show(60_000);
        assertNull(icon.getParent());
    }
}
