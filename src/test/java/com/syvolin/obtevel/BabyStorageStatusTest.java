package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;

import io.reactivex.Single;

import java.io.IOException;

import org.junit.Test;

/**
 * The baby's photo storage status, when its request fails, is the unset status: no baby
 * (BabyInfo.BABYID_NOTSET) and -1 counts, not a real zero.
 */
public class BabyStorageStatusTest {

    @Test
    public void failedStorageRequestGivesTheUnsetStatus() {
        // as BabyInfoManager.getBabyStorageStatus chains its fallbacks
        BabyStorageStatus status = Single.<BaseResponse<BabyStorageStatus>>error(new IOException("offline"))
                .onErrorReturn(ErrorToEmptyStorageStatusResponse.INSTANCE)
                .map(StorageStatusMapper.INSTANCE)
                .blockingGet();
        assertEquals(BabyInfo.getBABYID_NOTSET(), status.getBabyId());
        assertEquals(-1, status.getImageCount());
        assertEquals(-1L, status.getStorageSize());
    }
}
