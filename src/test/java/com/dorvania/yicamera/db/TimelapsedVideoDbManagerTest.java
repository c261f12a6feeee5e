package com.dorvania.yicamera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.bean.ShareVideo;
import com.dorvania.yicamera.bean.gson.UploadBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Album sharing of a time-lapse video: the upload's links are remembered by the file's local path,
 * so a second share within 30 days reuses them instead of uploading again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimelapsedVideoDbManagerTest {

    private static final String PATH = "/sdcard/album/timelapse_1.mp4";
    private TimelapsedVideoDbManager store;

    @Before
    public void setUp() {
        store = new TimelapsedVideoDbManager();
        store.initialize(RuntimeEnvironment.getApplication());
    }

    private static UploadBean upload(String tag) {
        UploadBean bean = new UploadBean();
        bean.uploadUrl = "https://up/" + tag;
        bean.downloadUrl = "https://down/" + tag;
        bean.videoShareUrl = "https://share/" + tag;
        return bean;
    }

    @Test
    public void uploadedVideoIsFoundAgainByPathAndStillValid() {
        store.insert(ShareVideo.fromUpload(PATH, upload("a")));

        ShareVideo stored = store.query(PATH);
        assertEquals(PATH, stored.localPath);
        assertEquals("https://up/a", stored.uploadUrl);
        assertEquals("https://down/a", stored.downloadUrl);
        assertEquals("https://share/a", stored.videoShareUrl);
        assertTrue(stored.isValid());
        assertNull(store.query("/sdcard/album/other.mp4"));
    }

    @Test
    public void shareLinkExpiresAfterThirtyDays() {
        ShareVideo video = ShareVideo.fromUpload(PATH, upload("a"));
        long day = 24 * 3600_000L;
        video.createTime = System.currentTimeMillis() - 29 * day;
        assertTrue(video.isValid());
        video.createTime = System.currentTimeMillis() - 30 * day;
        assertFalse(video.isValid());
    }

    @Test
    public void secondUploadOfSamePathReplacesTheLinks() {
        store.insert(ShareVideo.fromUpload(PATH, upload("a")));
        store.insert(ShareVideo.fromUpload(PATH, upload("b")));

        assertEquals("https://share/b", store.query(PATH).videoShareUrl);
        assertEquals(1, store.delete(PATH));
        assertNull(store.query(PATH));
    }

    @Test
    public void missingUploadOrPathIsRefused() {
        assertNull(ShareVideo.fromUpload(PATH, null));
        assertEquals(-1, store.insert(null));
        assertEquals(-1, store.delete(""));
    }
}
