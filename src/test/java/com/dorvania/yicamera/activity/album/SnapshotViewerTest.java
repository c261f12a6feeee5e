package com.dorvania.yicamera.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvania.yicamera.AppManager;
import com.dorvania.yicamera.bean.FileInfo;
import com.dorvania.yicamera.util.AlbumUtil;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A saved snapshot or AI magic picture opened through the player's photo pages
 * (AppManager.PlayerApi, as the album notices, the AI magic list and the save runnables call it):
 * the AI magic viewer opens on that file, its page in the AI magic list.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapshotViewerTest {

    @After
    public void clearList() {
        AlbumUtil.getInstance().aiMagicList.clear();
    }

    private static FileInfo file(String name) {
        FileInfo info = new FileInfo();
        info.fileName = name;
        return info;
    }

    @Test
    public void theViewerOpensOnTheFileItIsGiven() {
        List<FileInfo> magic = AlbumUtil.getInstance().aiMagicList;
        magic.add(file("/album/AIMagic/a.jpg"));
        magic.add(file("/album/AIMagic/b.jpg"));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        AppManager.getInstance().getPlayerApi().showSnapshot(page, "/album/AIMagic/b.jpg", 640, 360, 0L, "[]");
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(AIMagicPhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("KEY_AI_MAGIC", false));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }
}
