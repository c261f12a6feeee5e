package com.dorvania.yicamera.util;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Album video screens read a clip's size (for the clip editor) and its length from the file's metadata. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaUtilTest {

    @Test
    public void videoSizeAndDurationComeFromTheFileElseTheDefaultSize() {
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/clip.mp4", METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/clip.mp4", METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/clip.mp4", METADATA_KEY_DURATION, "61500");
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/audio.mp4", METADATA_KEY_DURATION, "3000");

        assertArrayEquals(new int[] {1920, 1080}, MediaUtil.getVideoSize("/sdcard/clip.mp4"));
        assertEquals(61500, MediaUtil.getDurationMs("/sdcard/clip.mp4"));
        assertArrayEquals(new int[] {640, 360}, MediaUtil.getVideoSize("/sdcard/audio.mp4"));
        assertArrayEquals(new int[] {640, 360}, MediaUtil.getVideoSize(""));
        assertEquals(0, MediaUtil.getDurationMs(null));
    }

    @Test
    public void durationIsZeroWhenTheFileHasNoDurationMetadata() {
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/raw.mp4", METADATA_KEY_VIDEO_WIDTH, "1920");

        assertEquals(0, MediaUtil.getDurationMs("/sdcard/raw.mp4"));
    }
}
