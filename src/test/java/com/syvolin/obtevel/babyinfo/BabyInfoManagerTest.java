package com.syvolin.obtevel.babyinfo;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The baby list of a user: the manager of a user is kept while the same account asks again, and
 * asking for the list ends even when the server sync fails (the server is unreachable here).
 */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoManagerTest {

    @After
    public void forgetManager() throws Exception {
        Field instance = BabyInfoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theSameRegionalAccountKeepsItsManager() {
        BabyInfoManager manager = BabyInfoManager.Companion.getOrCreate("CHN_7654321");
        assertSame(manager, BabyInfoManager.Companion.getOrCreate("CHN_7654321"));
    }

    @Test
    public void theListCompletesWhenTheSyncFails() throws Exception {
        BabyInfoManager manager = BabyInfoManager.Companion.getOrCreate("7654321");
        manager.getBabyList().test().awaitDone(15, TimeUnit.SECONDS).assertComplete();
    }
}
