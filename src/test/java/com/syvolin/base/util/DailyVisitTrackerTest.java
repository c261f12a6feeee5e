package com.syvolin.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account page does its once-a-day work on a user's first visit of the day, kept per user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvolin.base.BaseApplication.class)
public class DailyVisitTrackerTest {

    @Test
    public void firstVisitOfTheDayIsNewPerUserAndAgainTheNextDay() {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_ENCRYPTED);
        assertTrue(DailyVisitTracker.INSTANCE.checkUserVisitToday("alice"));

        DailyVisitTracker.INSTANCE.recordUserVisit("alice");
        assertFalse(DailyVisitTracker.INSTANCE.checkUserVisitToday("alice"));
        assertTrue(DailyVisitTracker.INSTANCE.checkUserVisitToday("bob"));
        assertTrue(DailyVisitTracker.INSTANCE.checkMainVisitToday("alice"));

        SecurePreferences.getDefault().putLong("user_lad_alice", System.currentTimeMillis() - 86_400_000L);
        assertTrue(DailyVisitTracker.INSTANCE.checkUserVisitToday("alice"));
    }
}
