package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvolin.obtevel.util.VideoInfo;
import com.syvolin.obtevel.view.DeleteFileDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The baby video player, opened from the sleep report with the day's video summary: it plays as a
 * baby video (not a timelapse, so no edit button), and its delete menu asks to confirm first. A
 * video downloaded before is found again when it is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyVideoPlayerActivityTest {

    @Test
    public void aSleepVideoOpensAsABabyVideoAndDeleteAsksToConfirm() {
        VideoInfo info = new VideoInfo();
        info.filePath = "https://video.example/sleep.m3u8";
        info.vId = 55L;
        info.createDate = "1700000000000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyVideoPlayerActivity.class)
                .putExtra("videoInfo", info);
        BabyVideoPlayerActivity screen = Fixtures.open(BabyVideoPlayerActivity.class, intent);

        assertFalse(screen.isFinishing());
        assertEquals("   " + screen.getString(R.string.baby_video_title), screen.getTitle().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.album_edit).getVisibility());

        screen.onMenuItemClick(screen.getMenu(R.id.menu_delete));
        shadowOf(Looper.getMainLooper()).idle();
        DeleteFileDialog confirm = (DeleteFileDialog) screen.getSupportFragmentManager().findFragmentByTag("TAG");
        assertNotNull(confirm);
        assertTrue(confirm.getDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aVideoDownloadedBeforeIsFoundWhenOpenedAgain() throws Exception {
        VideoInfo info = new VideoInfo();
        info.filePath = "https://video.example/sleep.m3u8";
        info.vId = 55L;
        info.createDate = "1700000000000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyVideoPlayerActivity.class)
                .putExtra("videoInfo", info);
        Fixtures.open(BabyVideoPlayerActivity.class, intent);
        File downloaded = new File(BabyVideoPlayerActivity.getFilePath());
        assertTrue(downloaded.createNewFile());

        BabyVideoPlayerActivity again = Fixtures.open(BabyVideoPlayerActivity.class, intent);
        again.findViewById(R.id.album_download).performClick();

        assertEquals(downloaded, new File(BabyVideoPlayerActivity.getFilePath()));
        assertEquals(again.getString(R.string.video_downloaded), ShadowToast.getTextOfLatestToast());
    }
}
