package com.dorvania.yicamera.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether a server banner may show now, as the alert player decides on its reward offer
 * (MessageAlertVideoPlayActivity2): inside its window, and within its limits, counted per account
 * from the showings AdUtil stores.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilBannerWindowTest {

    private static final String ACCOUNT = "1234567";
    private static final int ID = 7;
    private static final long HOUR = 3600 * 1000L;

    private final SecurePreferences prefs = SecurePreferences.getDefault();

    @Before
    public void setUp() {
        Fixtures.signIn(ACCOUNT, "20");
    }

    @After
    public void tearDown() {
        prefs.remove(ACCOUNT + "banner_count_" + ID);
        prefs.remove(ACCOUNT + "banner_window_show_time_" + ID);
        prefs.remove(ACCOUNT + "banner_window_is_today_" + ID);
        Fixtures.signOut();
    }

    private static BannerDetailInfo.BannerDetailBean banner(int isStop, long start, long end) {
        BannerDetailInfo.BannerDetailBean banner = new BannerDetailInfo.BannerDetailBean();
        banner.setId(ID);
        banner.setIsStop(isStop);
        banner.setRate(2);
        banner.setIntervalTime(3600.0);
        banner.setStartTime(start);
        banner.setEndTime(end);
        return banner;
    }

    private void shown(int count, long when, String day) {
        prefs.putInt(ACCOUNT + "banner_count_" + ID, count);
        prefs.putLong(ACCOUNT + "banner_window_show_time_" + ID, when);
        prefs.putString(ACCOUNT + "banner_window_is_today_" + ID, day);
    }

    @Test
    public void showsOnlyInsideTheWindowAndWithinItsLimits() {
        long now = System.currentTimeMillis();
        String today = TimeUtil.todayDateString();
        assertFalse(TimeUtil.isBannerInWindow(banner(0, now + HOUR, now + 2 * HOUR)));
        assertFalse(TimeUtil.isBannerInWindow(banner(0, now - 2 * HOUR, now - HOUR)));

        // several a day: at most rate showings, an interval apart
        BannerDetailInfo.BannerDetailBean several = banner(0, now - HOUR, now + HOUR);
        assertTrue(TimeUtil.isBannerInWindow(several));
        shown(1, now - 10 * 60 * 1000L, today);
        assertFalse(TimeUtil.isBannerInWindow(several));
        shown(1, now - 2 * HOUR, today);
        assertTrue(TimeUtil.isBannerInWindow(several));
        shown(2, now - 2 * HOUR, today);
        assertFalse(TimeUtil.isBannerInWindow(several));

        // once a day: a showing on an earlier day no longer counts
        BannerDetailInfo.BannerDetailBean daily = banner(1, now - HOUR, now + HOUR);
        shown(1, now - 2 * HOUR, today);
        assertFalse(TimeUtil.isBannerInWindow(daily));
        shown(1, now - 25 * HOUR, "2020-01-01");
        assertTrue(TimeUtil.isBannerInWindow(daily));

        // once in the whole window
        shown(1, now - 25 * HOUR, "2020-01-01");
        BannerDetailInfo.BannerDetailBean once = banner(2, now - 48 * HOUR, now + HOUR);
        assertFalse(TimeUtil.isBannerInWindow(once));
        shown(0, 0L, "2020-01-01");
        assertTrue(TimeUtil.isBannerInWindow(once));
    }
}
