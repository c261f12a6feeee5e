package com.dorvania.yicamera.activity.message;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ball camera's alert player opened on a downloaded cloud video (the three local paths
 * CloudVideoDownloadBallActivity passes): a local video has no alert behind it, so the page offers
 * neither the full video nor the cloud purchase that an alert's video offers when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAlertVideoPlayBallActivityTest {

    @Test
    public void aDownloadedVideoOffersNoFullVideoOrPurchase() {
        Fixtures.startFirebase();
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertVideoPlayBallActivity.class)
                .putExtra("videoInfo", dir + "/cloud_1.mp4")
                .putExtra("videoInfo2", dir + "/cloud_2.mp4")
                .putExtra("videoInfo3", dir + "/cloud_3.mp4");
        MessageAlertVideoPlayBallActivity screen = Fixtures.open(MessageAlertVideoPlayBallActivity.class, intent);

        assertFalse(screen.isFinishing());
        assertFalse(screen.findViewById(R.id.RK0).isShown());
        assertFalse(screen.findViewById(R.id.SK0).isShown());
        assertFalse(screen.findViewById(R.id.m11).isShown());
        assertFalse(screen.findViewById(R.id.MK0).isShown());
    }
}
