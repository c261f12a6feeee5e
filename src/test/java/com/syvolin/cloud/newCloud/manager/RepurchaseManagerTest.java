package com.syvolin.cloud.newCloud.manager;

import static org.junit.Assert.assertEquals;

import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device list's renewal reminder: days left on a device's cloud plan, only on reminder days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RepurchaseManagerTest {
    private static final long DAY = 86_400_000L;

    static DeviceCloudInfo plan(long endTime, int serviceCycle, int payType, int subscribeStatus, int serviceStatus) {
        return new DeviceCloudInfo("B1", 1, 0, 1, "", "uid1", 1, 0, endTime, 1L, "O1", 0.0, 1, payType, 1L, "",
                serviceCycle, 1L, 0L, subscribeStatus, serviceStatus, 1, 1L, 0, 0L, 0L, 1, 1, 0, 0, false, 30);
    }

    @Test
    public void deviceReminderDaysFollowCycleAndRenewal() {
        RepurchaseManager m = RepurchaseManager.getInstance();
        long now = System.currentTimeMillis();
        // a yearly plan reminds at 30, 15 and 7 or fewer days left, not in between
        assertEquals(15, m.calcDeviceRemainingDays(plan(now + 15 * DAY, 12, 1, 10, 20)));
        assertEquals(0, m.calcDeviceRemainingDays(plan(now + 20 * DAY, 12, 1, 10, 20)));
        assertEquals(30, m.calcDeviceRemainingDays(plan(now + 30 * DAY, 12, 1, 10, 20)));
        // a monthly plan reminds only at 7 or fewer
        assertEquals(0, m.calcDeviceRemainingDays(plan(now + 15 * DAY, 1, 1, 10, 20)));
        assertEquals(5, m.calcDeviceRemainingDays(plan(now + 5 * DAY, 1, 1, 10, 20)));
        // an auto-renewing subscription that is on gets no reminder
        assertEquals(0, m.calcDeviceRemainingDays(plan(now + 5 * DAY, 1, 31, 20, 20)));
        // past its end: -1 once out of service, 0 while the server still says in service
        assertEquals(-1, m.calcDeviceRemainingDays(plan(now - DAY, 1, 1, 10, 30)));
        assertEquals(0, m.calcDeviceRemainingDays(plan(now - DAY, 1, 1, 10, 20)));
    }
}
