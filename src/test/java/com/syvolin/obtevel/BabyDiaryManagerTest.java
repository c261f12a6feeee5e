package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvolin.obtevel.diary.BabyDiary;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The baby diary's page of entries as the server answers it (BabyDiaryFragment's list): the next
 * page's cursor, then each entry as a diary item filed under the day it was made (local midnight);
 * an entry that is not an object is skipped, the others kept.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDiaryManagerTest {

    private static long midnightOf(long time) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochMilli(time).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
    }

    @Test
    public void aPageOfEntriesIsFiledByDayWithItsCursor() {
        BabyDiaryManager manager = BabyDiaryManager.Companion.create("alice", 7L);
        assertTrue(manager.parseDiaries(null).isEmpty());
        assertEquals(-1L, manager.getNextId());

        long bath = 1709649015000L;
        long nap = bath + 30 * 3600_000L;
        JsonObject page = JsonParser.parseString("{\"nextId\":42,\"list\":["
                + "{\"id\":1,\"babyId\":7,\"createTime\":" + bath + ",\"description\":\"first bath\",\"type\":1},"
                + "5,"
                + "{\"id\":2,\"babyId\":7,\"createTime\":" + nap + "}]}").getAsJsonObject();
        List<BabyDiary> diaries = manager.parseDiaries(page);
        assertEquals(42L, manager.getNextId());
        assertEquals(2, diaries.size());
        assertEquals(1L, diaries.get(0).getId());
        assertEquals("first bath", diaries.get(0).getDescription());
        assertEquals(midnightOf(bath), diaries.get(0).getHeadId());
        assertEquals(BabyDiary.Companion.getContentType(), diaries.get(0).getType());
        assertEquals(2L, diaries.get(1).getId());
        assertEquals(midnightOf(nap), diaries.get(1).getHeadId());
    }
}
