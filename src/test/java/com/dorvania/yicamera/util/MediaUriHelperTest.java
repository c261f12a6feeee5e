package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing an alert picture or video: the file goes to the share sheet as a content URI of the app's
 * own FileProvider (the manifest's ".android7.fileprovider"), under the root its paths file gives the
 * folder.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaUriHelperTest {

    @Test
    public void anAlertFileIsSharedThroughTheAppsFileProvider() {
        Context context = RuntimeEnvironment.getApplication();
        Uri picture = MediaUriHelper.getContentUri(context, new File(context.getFilesDir(), "alert/pic0001.jpg"));
        assertEquals("content://com.belvavia.smartcamera.android7.fileprovider/files/alert/pic0001.jpg", picture.toString());

        Uri video = MediaUriHelper.getContentUri(context, new File(context.getCacheDir(), "video0001.mp4"));
        assertEquals("content://com.belvavia.smartcamera.android7.fileprovider/cache/video0001.mp4", video.toString());
    }
}
