package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.config.GlobalFlags;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Test;

/**
 * "Today" and "Yesterday" by calendar date, as the notification list labels its last message
 * (NotificationActivity) and the album heads its groups of photos and videos (PhotoFragment).
 */
public class TimeUtilRelativeDayTest {

    private static final long HOUR = 3600 * 1000L;

    @After
    public void tearDown() {
        GlobalFlags.pendingRequest = false;
    }

    @Test
    public void labelsTodayAndYesterdayByCalendarDate() {
        long midnight = TimeUtil.startOfToday();
        assertEquals("Today", TimeUtil.formatRelativeDay("Today", "Yesterday", midnight + 60 * 1000L));
        assertEquals("Yesterday", TimeUtil.formatRelativeDay("Today", "Yesterday", midnight - HOUR));
        long older = midnight - 25 * HOUR;
        assertEquals(new SimpleDateFormat("MM/dd").format(older), TimeUtil.formatRelativeDay("Today", "Yesterday", older));
        long tomorrow = midnight + 25 * HOUR;
        assertEquals(new SimpleDateFormat("MM/dd").format(tomorrow), TimeUtil.formatRelativeDay("Today", "Yesterday", tomorrow));
        GlobalFlags.pendingRequest = true;
        assertEquals(new SimpleDateFormat("dd/MM").format(older), TimeUtil.formatRelativeDay("Today", "Yesterday", older));
    }

    @Test
    public void labelsAStoredDateString() {
        long midnight = TimeUtil.startOfToday();
        SimpleDateFormat yearFirst = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        assertEquals("Today ", TimeUtil.formatRelativeDayString("Today", "Yesterday", yearFirst.format(midnight + 60 * 1000L)));
        assertEquals("Yesterday ", TimeUtil.formatRelativeDayString("Today", "Yesterday", yearFirst.format(midnight - HOUR)));
        assertNull(TimeUtil.formatRelativeDayString("Today", "Yesterday", yearFirst.format(midnight - 25 * HOUR)));
        assertNull(TimeUtil.formatRelativeDayString("Today", "Yesterday", "IMG_0001.jpg"));
        GlobalFlags.pendingRequest = true;
        String dayFirst = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(midnight - HOUR);
        assertEquals("Yesterday ", TimeUtil.formatRelativeDayString("Today", "Yesterday", dayFirst));
    }
}
