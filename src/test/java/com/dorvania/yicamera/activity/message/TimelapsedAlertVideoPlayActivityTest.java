package com.dorvania.yicamera.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;


import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.VideoClipActivity;
import com.dorvania.yicamera.bean.TimelapsedPhotography;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.base.util.permission.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * A time-lapse video opened from the album's time-lapse tab (alertInfo): the screen names its
 * time; "edit" opens the clip editor on the video when it is 3 s or longer and says it is too
 * short otherwise; "share" first copies it into the user's album folder and sends that copy.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapsedAlertVideoPlayActivityTest {

    private File video;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lapse.mp4");
        new FileOutputStream(video).close();
        Fixtures.forgetFileProviderRoots();
    }

    private TimelapsedAlertVideoPlayActivity open(long durationMs) {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        TimelapsedPhotography lapse = new TimelapsedPhotography();
        lapse.id = "7";
        lapse.uid = "TESTUID0001";
        lapse.createTime = 1710496800L;
        lapse.videoLocalPath = video.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelapsedAlertVideoPlayActivity.class)
                .putExtra("alertInfo", lapse);
        TimelapsedAlertVideoPlayActivity screen = Fixtures.open(TimelapsedAlertVideoPlayActivity.class, intent);
        return screen;
    }

    @Test
    public void editOpensTheClipEditorOnTheVideoOnlyFromThreeSeconds() {
        TimelapsedAlertVideoPlayActivity screen = open(12_000);
        assertEquals(AppDateUtil.formatDateTime(1710496800L * 1000L), screen.getTitle().toString());
        View edit = screen.findViewById(R.id.E2);
        assertEquals(View.VISIBLE, edit.getVisibility());

        edit.performClick();

        Intent clip = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());
        VideoInfo info = clip.getParcelableExtra("videoInfo");
        assertEquals(video.getAbsolutePath(), info.filePath);

        // a video under three seconds cannot be edited
        TimelapsedAlertVideoPlayActivity shorter = open(2_000);
        shorter.findViewById(R.id.E2).performClick();
        assertEquals(null, shadowOf(shorter).getNextStartedActivity());
    }

    @Test
    public void shareSendsACopyKeptInTheAlbum() {
        TimelapsedAlertVideoPlayActivity screen = open(12_000);

        screen.findViewById(R.id.S2).performClick();

        File copy = new File(FileUtils.getExternalUserDirPath(), AppDateUtil.formatMillisTimestamp(1710496800L * 1000L) + ".mp4");
        assertTrue(copy.exists());
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
