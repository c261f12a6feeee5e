package com.dorvania.yicamera.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.syvolin.base.util.permission.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An alert video opened from the live view's message tab (path, alertInfo, nickname): "save"
 * copies the downloaded video into the user's album folder under the alert's time and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAlertVideoPlayActivityTest {
    private static final String ACCOUNT = "1234567";
    private DeviceInfo device;
    private Alert alert;
    private File video;

    @Before
    public void setUp() throws Exception {
        Fixtures.startFirebase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        AccountManager.getInstance().getUser().setUserAccount(ACCOUNT);
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
        alert = new Alert();
        alert.setMUid(ACCOUNT);
        alert.setMDid(device.UID);
        alert.setMTime(1710496800000L);
        alert.setMCategory(2);
        alert.setMVideoUrl("https://videos.example/alert.mp4");
        alert.setPhotoPassword("");
        alert.setVideoPassword("");
        alert.generateId();
        AlertRepo.saveAlerts(alert);
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "alert.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[]{1, 2, 3});
        out.close();
    }

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        AlertRepo.clearAll();
        Fixtures.signOut();
    }

    @Test
    public void saveCopiesTheVideoIntoTheAlbum() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertVideoPlayActivity.class)
                .putExtra("path", video.getAbsolutePath())
                .putExtra("alertInfo", alert)
                .putExtra("nickname", device.nickName);
        MessageAlertVideoPlayActivity screen = Fixtures.open(MessageAlertVideoPlayActivity.class, intent);
        ShadowToast.reset();

        screen.findViewById(R.id.P2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File copy = new File(FileNameUtils.getExternalUserDirPath(), TimeUtil.formatMillisTimestamp(alert.getAlertTime()) + ".mp4");
        assertTrue(copy.exists());
        assertEquals(3, copy.length());
        assertEquals(screen.getString(R.string.d62), ShadowToast.getTextOfLatestToast());
    }
}
