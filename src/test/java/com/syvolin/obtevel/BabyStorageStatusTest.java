package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The baby's photo storage status, when its request fails (the server is unreachable here), is the
 * unset status: no baby (BabyInfo.BABYID_NOTSET) and -1 counts, not a real zero.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyStorageStatusTest {

    @Test
    public void failedStorageRequestGivesTheUnsetStatus() {
        BabyInfoManager manager = BabyInfoManager.Companion.getOrCreate(ComponentHolder.settingsManager.geAccount());
        BabyStorageStatus status = manager.getBabyStorageStatus(4242L).blockingGet();
        assertEquals(BabyInfo.getBABYID_NOTSET(), status.getBabyId());
        assertEquals(-1, status.getImageCount());
        assertEquals(-1L, status.getStorageSize());
    }
}
