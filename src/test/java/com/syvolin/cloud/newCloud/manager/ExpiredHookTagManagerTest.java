package com.syvolin.cloud.newCloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.ExpiredHookTag;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The repurchase offer on the player's cloud status bar (CloudAlarmStatusView): for a bound camera
 * whose cloud plan has run out, the server's expired tag (0, 1, 2) picks the offer page's cloud id
 * on each of the three pages, and tag 1 with no plan that has room left asks for a repurchase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpiredHookTagManagerTest {
    private static final String UID = "uid1";

    private final ExpiredHookTagManager manager = ExpiredHookTagManager.obtainInstance();

    @After
    public void tearDown() throws Exception {
        manager.setExpiredHookTag(null);
        Fixtures.cloudInfos().remove(UID);
        setServices(new ArrayList<>());
    }

    private static void setServices(java.util.List<ServiceInfo> services) throws Exception {
        Field f = CloudManager.class.getDeclaredField("serviceInfos");
        f.setAccessible(true);
        f.set(CloudManager.getDefaultInstance(), services);
    }

    /** The camera's plan as the server gives it: serviceStatus 20 in service, 30 expired; state 1 bound. */
    private static void plan(int serviceStatus, int state) throws Exception {
        Fixtures.cloudInfos().put(UID, new DeviceCloudInfo("B1", 1, 0, 1, "", UID, 1, 0, 0L, 1L, "O1", 0.0, 1, 1, 1L, "",
                1, 1L, 0L, 10, serviceStatus, 1, 1L, 0, 0L, 0L, 1, state, 0, 0, false, 30));
    }

    private void tag(int expiredTag, int discount) {
        ExpiredHookTag tag = new ExpiredHookTag();
        tag.setExpiredTag(expiredTag);
        tag.setDiscountPercentage(discount);
        manager.setExpiredHookTag(tag);
    }

    @Test
    public void theExpiredTagPicksEachPagesCloudIdForABoundExpiredCamera() throws Exception {
        plan(30, 1);
        // no tag loaded yet: the caller's id, and no discount
        assertEquals("a100", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_FIRST, "a100"));
        assertEquals("0", manager.getDiscountPercentageText());

        tag(0, 30);
        assertEquals("30", manager.getDiscountPercentageText());
        assertEquals("a179", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_FIRST, "a100"));
        assertEquals("a182", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_SECOND, "a100"));
        assertEquals("a176", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_THIRD, "a100"));
        tag(1, 30);
        assertEquals("a177", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_FIRST, "a100"));
        assertEquals("a180", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_SECOND, "a100"));
        assertEquals("a174", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_THIRD, "a100"));
        tag(2, 30);
        assertEquals("a178", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_FIRST, "a100"));
        assertEquals("a181", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_SECOND, "a100"));
        assertEquals("a175", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_THIRD, "a100"));

        // an unknown tag or page keeps the caller's id, a missing one becomes ""
        tag(3, 30);
        assertEquals("a100", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_FIRST, "a100"));
        assertEquals("", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_FIRST, null));
        tag(1, 30);
        assertEquals("a100", manager.getCloudIdForPage(UID, 3, "a100"));

        // a camera still in service, an unbound one, or one with no plan keeps the caller's id
        plan(20, 1);
        assertEquals("a100", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_FIRST, "a100"));
        plan(30, 0);
        assertEquals("a100", manager.getCloudIdForPage(UID, ExpiredHookTagManager.PAGE_FIRST, "a100"));
        assertEquals("a100", manager.getCloudIdForPage("other", ExpiredHookTagManager.PAGE_FIRST, "a100"));
    }

    @Test
    public void repurchaseIsAskedOnTagOneWhenNoPlanHasRoom() throws Exception {
        assertFalse(manager.isRepurchaseRequired());
        tag(0, 30);
        assertFalse(manager.isRepurchaseRequired());
        tag(2, 30);
        assertFalse(manager.isRepurchaseRequired());
        tag(1, 30);
        assertTrue(manager.isRepurchaseRequired());

        // a plan in service with a free device slot is used instead
        ServiceInfo service = new ServiceInfo();
        service.setServiceStatus(20);
        service.setDeviceMaxCnt(2);
        service.setUidList(new ArrayList<>(Collections.singletonList("uid0")));
        setServices(new ArrayList<>(Collections.singletonList(service)));
        assertFalse(manager.isRepurchaseRequired());
        // a full one is not
        service.setDeviceMaxCnt(1);
        assertTrue(manager.isRepurchaseRequired());
    }
}
