package com.dorvania.yicamera.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Camera settings, video backup: the camera's backup settings as the server sends them, and sent
 * back after a change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoBackupInfoTest {

    private static final String SERVER = "{\"is_mi_router\":1,\"is_sd\":0,\"enable\":1,\"resolution\":2,"
            + "\"user_path\":1,\"backup_period\":3,\"router_sd_total_size\":64000000000,"
            + "\"router_sd_free_size\":12000000000,\"router_sd_cam_used_size\":5000000000,"
            + "\"extra_sd_total_size\":128000000000,\"extra_sd_free_size\":100000000000,"
            + "\"extra_sd_cam_used_size\":\"7\"}";

    private static void assertSettings(VideoBackupInfo info) {
        assertEquals(1, info.isMiRouter);
        assertEquals(0, info.isSdcard);
        assertEquals(1, info.enable);
        assertEquals(2, info.resolution);
        assertEquals(1, info.userPath);
        assertEquals(3, info.backupPeriod);
        assertEquals(64000000000L, info.backupRouterTotalSize);
        assertEquals(12000000000L, info.backupRouterFreeSize);
        assertEquals(5000000000L, info.backupRouterCamUsedSize);
        assertEquals(128000000000L, info.backupExtDiskTotalSize);
        assertEquals(100000000000L, info.backupExtDiskFreeSize);
        assertEquals(7L, info.backupExtDiskCamUsedSize);
    }

    @Test
    public void serverSettingsAreReadAndWrittenBackUnchanged() {
        VideoBackupInfo info = new VideoBackupInfo();
        assertTrue(info.fromJSONString(SERVER));
        assertSettings(info);

        VideoBackupInfo sentBack = new VideoBackupInfo();
        assertTrue(sentBack.fromJSONString(info.toJSONObject().toString()));
        assertSettings(sentBack);
    }

    @Test
    public void unreadableReplyKeepsTheSettingsHeld() {
        VideoBackupInfo info = new VideoBackupInfo();
        info.fromJSONString(SERVER);

        assertFalse(info.fromJSONString("<html>502</html>"));
        assertSettings(info);
    }
}
