package com.dorvania.yicamera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvania.yicamera.bean.MediaItem2;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Live view's data-use record in traffic.db: one row per day, account and network (the key the
 * player builds as day start + account + flag, 1 for mobile), holding the MB used (progress).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrafficDbManagerTest {

    private static final long DAY = 24 * 3600_000L;
    private TrafficDbManager store;

    @Before
    public void setUp() {
        store = new TrafficDbManager();
        store.init(RuntimeEnvironment.getApplication());
    }

    private static MediaItem2 traffic(String account, String did, long day, double mb, int mobile) {
        MediaItem2 item = new MediaItem2();
        item.url = day + account + mobile;
        item.path = account;
        item.name = did;
        item.size = day;
        item.progress = mb;
        item.status = mobile;
        return item;
    }

    @Test
    public void daysOfOneAccountAndNetworkAreReadBackWithinBothBounds() {
        store.updateOrInsertTrafficInfo(traffic("alice", "cam1", 10 * DAY, 1.5, 0));
        store.updateOrInsertTrafficInfo(traffic("alice", "cam1", 12 * DAY, 2.5, 0));
        store.updateOrInsertTrafficInfo(traffic("alice", "cam1", 13 * DAY, 9.0, 0));
        store.updateOrInsertTrafficInfo(traffic("alice", "cam1", 11 * DAY, 7.0, 1));
        store.updateOrInsertTrafficInfo(traffic("bob", "cam2", 11 * DAY, 8.0, 0));

        List<MediaItem2> days = store.getDaysTraffic(10 * DAY, 12 * DAY, 0, "alice");
        assertEquals(2, days.size());
        double total = 0;
        for (MediaItem2 d : days) {
            assertEquals("alice", d.path);
            assertEquals("cam1", d.name);
            assertEquals(0, d.status);
            total += d.progress;
        }
        assertEquals(4.0, total, 1e-9);
    }

    @Test
    public void anAccountWhoseNameIsInsideAnothersReadsOnlyItsOwnDays() {
        store.updateOrInsertTrafficInfo(traffic("bob", "cam1", 10 * DAY, 1.5, 0));
        store.updateOrInsertTrafficInfo(traffic("bobby", "cam2", 11 * DAY, 8.0, 0));

        List<MediaItem2> days = store.getDaysTraffic(0, 20 * DAY, 0, "bob");
        assertEquals(1, days.size());
        assertEquals(1.5, days.get(0).progress, 1e-9);
    }

    @Test
    public void savingTheSameKeyAgainUpdatesTodaysTotal() {
        MediaItem2 today = traffic("alice", "cam1", 10 * DAY, 1.5, 0);
        store.updateOrInsertTrafficInfo(today);
        today.progress = 3.25;
        store.updateOrInsertTrafficInfo(today);

        assertEquals(3.25, store.getCurrentTraffic(today), 1e-9);
        assertEquals(1, store.getDaysTraffic(0, 20 * DAY, 0, "alice").size());
        assertEquals(0.0, store.getCurrentTraffic(traffic("alice", "cam1", 10 * DAY, 0, 1)), 0);
    }

    @Test
    public void deleteRemovesBothBoundsAndKeepsOtherDays() {
        store.updateOrInsertTrafficInfo(traffic("alice", "cam1", 10 * DAY, 1, 0));
        store.updateOrInsertTrafficInfo(traffic("alice", "cam1", 11 * DAY, 1, 0));
        store.updateOrInsertTrafficInfo(traffic("alice", "cam1", 12 * DAY, 1, 0));
        store.updateOrInsertTrafficInfo(traffic("alice", "cam1", 13 * DAY, 1, 0));

        assertTrue(store.deleteTraffic(11 * DAY, 12 * DAY));

        List<MediaItem2> left = store.getDaysTraffic(0, 20 * DAY, 0, "alice");
        assertEquals(2, left.size());
        assertEquals(10 * DAY + 13 * DAY, left.get(0).size + left.get(1).size);
    }

    @Test
    public void aNewerDatabaseIsRebuiltOnDowngradeAndStaysUsable() {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("traffic.db");
        SQLiteOpenHelper newer = new SQLiteOpenHelper(context, "traffic.db", null, 3) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE traffic(_id VARCHAR(50) NOT NULL PRIMARY KEY)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        newer.getWritableDatabase();
        newer.close();

        TrafficDbManager downgraded = new TrafficDbManager();
        downgraded.init(context);
        downgraded.updateOrInsertTrafficInfo(traffic("alice", "cam1", 10 * DAY, 2.0, 0));
        assertEquals(1, downgraded.getDaysTraffic(0, 20 * DAY, 0, "alice").size());
    }
}
