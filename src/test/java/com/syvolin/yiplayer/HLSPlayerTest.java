package com.syvolin.yiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewDay;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewStat;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cloud playback's days (the playback page's HLSPlayer): the date strip holds the plan's days of
 * stored video plus today, each a local midnight in seconds, today last; the days that the
 * server's quick view lists a recording in (by its start or end) are marked as having video; a
 * start time picks the day it falls on.
 */
@RunWith(RobolectricTestRunner.class)
public class HLSPlayerTest {

    private static final long DAY = 86_400L;

    @After
    public void tearDown() throws Exception {
        Fixtures.removeCloudPlan(Fixtures.UID);
    }

    /** A plan of this camera's keeping its video for these days (or, over 30, by its subtype). */
    private static void plan(int subtype, int activeDays) throws Exception {
        Fixtures.cloudInfos().put(Fixtures.UID, new DeviceCloudInfo("B1", 1, 0, 1, "", Fixtures.UID, 1, 0,
                System.currentTimeMillis() + DAY * 1000, 1L, "O1", 0.0, 1, 1, 1L, "", 1, 1L, 0L, 10, 20, subtype, 1L,
                0, 0L, 0L, 1, 1, 0, 0, false, activeDays));
    }

    private static HLSPlayer player() {
        HLSPlayer player = new HLSPlayer();
        player.deviceUid = Fixtures.UID;
        return player;
    }

    private static QuickViewDay record(long start, long end) {
        QuickViewDay record = new QuickViewDay();
        record.setStart(start);
        record.setEnd(end);
        return record;
    }

    @Test
    public void theDateStripHoldsThePlansDaysAndTodayEndingAtTodaysMidnight() throws Exception {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        HLSPlayer player = player();
        plan(1, 7);
        player.initVideoDays();
        assertEquals(8, player.days.size());
        assertEquals(today, player.days.get(7).timeStamp);
        assertEquals(today - 7 * DAY, player.days.get(0).timeStamp);
        assertEquals(7, player.dayIndex);

        // a subtype over 30 is the number of days itself; a plan that keeps none gets 31 days
        plan(60, 7);
        player.initVideoDays();
        assertEquals(61, player.days.size());
        plan(1, 0);
        player.initVideoDays();
        assertEquals(31, player.days.size());

        // a start time picks its day, one before the strip keeps none
        player.startPlayingDeviceTime = (today - 2 * DAY + 3600) * 1000;
        player.parseStartParams();
        assertEquals(28, player.startDateIndex);
        player.startDateIndex = -1;
        player.startPlayingDeviceTime = (today - 40 * DAY) * 1000;
        player.parseStartParams();
        assertEquals(-1, player.startDateIndex);
    }

    @Test
    public void aRecordingMarksTheDaysItStartsOrEndsIn() throws Exception {
        HLSPlayer player = player();
        plan(1, 3);
        player.initVideoDays();
        long d0 = player.days.get(0).timeStamp, d1 = player.days.get(1).timeStamp, d2 = player.days.get(2).timeStamp;

        // one over the first midnight, one that ends at the next midnight
        QuickViewStat stat = new QuickViewStat();
        stat.setDays(Arrays.asList(record(d0 + 80_000, d1 + 3_600), record(d1 + 80_000, d2)));
        QuickViewInfo info = new QuickViewInfo();
        info.setStats(Collections.singletonList(stat));
        player.applyQuickViewInfo(info);

        assertTrue(player.days.get(0).isHasVideo);
        assertTrue(player.days.get(1).isHasVideo);
        assertFalse(player.days.get(2).isHasVideo);
        assertFalse(player.days.get(3).isHasVideo);
        // the marked days' stamps, comma-separated, go to the date strip
        assertEquals(new HashSet<>(Arrays.asList(String.valueOf(d0), String.valueOf(d1))),
                new HashSet<>(Arrays.asList(player.quickViewDayList.split(","))));
    }
}
