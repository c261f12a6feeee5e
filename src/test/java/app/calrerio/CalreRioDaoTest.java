package app.calrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvolin.cloud.newCloud.bean.CalreRioInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cloud playback: the clips a user downloads, kept in cloud_record.db and shown in the download list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalreRioDaoTest {

    private static final String ME = "us_alice";
    private CalreRioDao dao;

    @Before
    public void setUp() {
        dao = new CalreRioDao();
        dao.init(RuntimeEnvironment.getApplication());
    }

    private static CalreRioInfo download(String account, String uid, long created) {
        CalreRioInfo info = new CalreRioInfo(1, account, uid, CalreRioInfo.PROGRESS,
                created - 60_000, created - 30_000, created, 2);
        info.timezoneId = "Europe/Paris";
        return info;
    }

    @Test
    public void downloadsOfTheUserAreListedNewestFirst() {
        dao.insertRecord(download(ME, "CAM1", 1000_000));
        dao.insertRecord(download(ME, "CAM2", 3000_000));
        dao.insertRecord(download("cn_bob", "CAM3", 2000_000));

        List<CalreRioInfo> mine = dao.queryRecords(ME);
        assertEquals(2, mine.size());
        CalreRioInfo newest = mine.get(0);
        assertEquals("CAM2", newest.uid);
        assertEquals(ME, newest.userId);
        assertEquals(3000_000 - 60_000, newest.startTime);
        assertEquals(3000_000 - 30_000, newest.endTime);
        assertEquals(CalreRioInfo.PROGRESS, newest.status);
        assertEquals(Integer.valueOf(2), newest.ipcType);
        assertEquals("Europe/Paris", newest.timezoneId);
        assertEquals(CalreRioInfo.CLOUD_TYPE_USUAL, newest.cloudType);
        assertEquals("CAM1", mine.get(1).uid);
    }

    @Test
    public void progressUpdateReachesOnlyTheClipOfThatCameraAndTime() {
        dao.insertRecord(download(ME, "CAM1", 1000_000));
        dao.insertRecord(download(ME, "CAM1", 2000_000));

        CalreRioInfo done = download(ME, "CAM1", 1000_000);
        done.videoUrl = "https://cloud/clip.m3u8";
        done.filePath = "/sdcard/yi/clip.mp4";
        done.progress = 100;
        done.status = CalreRioInfo.COMPLETE;
        dao.updateRecord(done);

        List<CalreRioInfo> mine = dao.queryRecords(ME);
        assertEquals(CalreRioInfo.PROGRESS, mine.get(0).status);
        assertEquals(0, mine.get(0).progress);
        CalreRioInfo updated = mine.get(1);
        assertEquals(CalreRioInfo.COMPLETE, updated.status);
        assertEquals(100, updated.progress);
        assertEquals("/sdcard/yi/clip.mp4", updated.filePath);
        assertEquals("https://cloud/clip.m3u8", updated.videoUrl);
    }

    @Test
    public void deletingSelectedClipsKeepsTheRest() {
        dao.insertRecord(download(ME, "CAM1", 1000_000));
        dao.insertRecord(download(ME, "CAM2", 2000_000));
        dao.insertRecord(download(ME, "CAM3", 3000_000));
        List<CalreRioInfo> mine = dao.queryRecords(ME);

        assertTrue(dao.deleteRecords(Arrays.asList(mine.get(0), mine.get(2))));
        List<CalreRioInfo> left = dao.queryRecords(ME);
        assertEquals(1, left.size());
        assertEquals("CAM2", left.get(0).uid);

        assertTrue(dao.deleteRecords(Collections.<CalreRioInfo>emptyList()));
        assertEquals(1, dao.queryRecords(ME).size());
    }
}
