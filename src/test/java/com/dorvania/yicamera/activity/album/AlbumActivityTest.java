package com.dorvania.yicamera.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.activity.message.TimelapsedAlertVideoPlayActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.TimelapsedPhotography;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.fragment.TimelapsedFragment;
import com.dorvania.yicamera.db.GalleryDbManager;
import com.dorvania.yicamera.room.AppDataBase;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.AlbumUtil;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView;
import com.google.android.material.tabs.TabLayout;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.permission.PermissionUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The album: opened from the profile (photo tab), the live view (IS_VIDEO) or a camera's time-lapse
 * setting (IS_TIMELAPSED), it lists the photos MediaStore holds under the user's album folder and the
 * videos of the gallery database under their days; a tap opens the photo viewer or the video player;
 * edit mode chooses entries, shares them, or deletes them after asking (files, MediaStore rows and
 * database rows go); the viewer and the player delete the shown file after asking.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** MediaStore as the album queries it: the photos saved under the user's album folder. */
    public static class FakeMediaStore extends ContentProvider {
        static final List<Object[]> images = new ArrayList<>();
        static final List<String> deletedIds = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // the album asks for its photos by path, newest name first
                List<Object[]> rows = new ArrayList<>(images);
                rows.sort((a, b) -> ((String) b[1]).compareTo((String) a[1]));
                for (Object[] row : rows) {
                    c.addRow(row);
                }
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            deletedIds.add(args[0]);
            return 1;
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private File dir;
    private DeviceInfo device;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + AlbumUtil.getInstance().getUserRelativePath());
        dir.mkdirs();
        Fixtures.forgetFileProviderRoots();
    }

    @After
    public void tearDown() {
        FakeMediaStore.images.clear();
        FakeMediaStore.deletedIds.clear();
        GalleryDbManager.getInstance().getVideoInfoDao().deleteAll();
        if (device != null) {
            Fixtures.removeCamera(device);
        }
        // deleted photos stay flagged in the app's database: drop the flags these tests left
        AppDataBase.Companion.getInstance().photoBeanDao().deletePhotos(
                AppDataBase.Companion.getInstance().photoBeanDao().getAllPhotos());
    }

    private File savePhoto(int id, String name) throws Exception {
        File f = new File(dir, name);
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "jpg", f);
        FakeMediaStore.images.add(new Object[]{id, f.getAbsolutePath()});
        return f;
    }

    private File saveVideo(String name) throws Exception {
        File f = new File(dir, name);
        new FileOutputStream(f).close();
        VideoInfo info = new VideoInfo();
        info.filePath = f.getAbsolutePath();
        info.createDate = AlbumUtil.getInstance().formatDate(name.substring(0, name.indexOf('.')));
        info.headerId = Long.parseLong(name.substring(0, 8));
        info.createTime = System.currentTimeMillis();
        info.duration = 5000;
        GalleryDbManager.getInstance().getVideoInfoDao().insertOrReplace(info);
        return f;
    }

    private AlbumActivity open(Intent intent) {
        AlbumActivity album = Fixtures.open(AlbumActivity.class, intent);
        return album;
    }

    /** The grid position that shows this entry of the page's list (grids also hold header rows). */
    private static int cellOf(StickyGridHeadersGridView grid, int entry) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapterPosition(i) == entry) {
                return i;
            }
        }
        throw new AssertionError("entry " + entry + " is not in the grid");
    }

    /** The cells the user sees (the trailing count entry takes a cell but shows nothing). */
    private static int cellCount(StickyGridHeadersGridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapterPosition(i) >= 0 && grid.getAdapter().getView(i, null, grid).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    private static void tap(StickyGridHeadersGridView grid, int entry) {
        int cell = cellOf(grid, entry);
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SimpleDialogFragment confirmDialog(AlbumActivity album) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SimpleDialogFragment) album.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
    }

    @Test
    public void fromTheProfileTheAlbumListsTheSavedPhotosUnderTheirDays() throws Exception {
        savePhoto(11, "20240314093000123.jpg");
        savePhoto(12, "20240315101500456.jpg");
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));

        TabLayout tabs = album.findViewById(R.id.camera_album);
        assertEquals(0, tabs.getSelectedTabPosition());
        StickyGridHeadersGridView photos = album.findViewById(R.id.td0);
        assertEquals(2, cellCount(photos));
        // one header a day, then the count: 03/15, 03/14, "2 photos"
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < photos.getAdapter().getCount(); i++) {
            TextView title = photos.getAdapter().getView(i, null, photos).findViewById(R.id.v2);
            if (title != null) {
                headers.add(title.getText().toString());
            }
        }
        assertEquals(3, headers.size());
        assertEquals("03/15", headers.get(0));
        assertEquals("03/14", headers.get(1));
        assertEquals("2" + album.getString(R.string.qC), headers.get(2));
        assertEquals(View.GONE, album.findViewById(R.id.sd0).getVisibility());
        assertEquals(View.VISIBLE, album.findViewById(R.id.title_edit).getVisibility());
    }

    @Test
    public void aLongAlbumCountsItsPhotosOnceItScrolls() throws Exception {
        // more photos than the grid shows at once
        for (int i = 10; i < 50; i++) {
            savePhoto(i, "202403150930" + i + "123.jpg");
        }
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));

        StickyGridHeadersGridView photos = album.findViewById(R.id.td0);
        String lastHeader = null;
        for (int i = 0; i < photos.getAdapter().getCount(); i++) {
            TextView title = photos.getAdapter().getView(i, null, photos).findViewById(R.id.v2);
            if (title != null) {
                lastHeader = title.getText().toString();
            }
        }
        assertEquals("40" + album.getString(R.string.qC), lastHeader);
    }

    @Test
    public void fromTheLiveViewTheVideoTabOpensWithTheSavedVideo() throws Exception {
        saveVideo("20240315110000789.mp4");
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("IS_VIDEO", true));

        TabLayout tabs = album.findViewById(R.id.camera_album);
        assertEquals(1, tabs.getSelectedTabPosition());
        StickyGridHeadersGridView videos = album.findViewById(R.id.Q91);
        assertEquals(1, cellCount(videos));
        assertEquals(View.VISIBLE, album.findViewById(R.id.title_edit).getVisibility());
    }

    @Test
    public void tappingAPhotoOpensTheViewerOnThatPhoto() throws Exception {
        savePhoto(11, "20240314093000123.jpg");
        savePhoto(12, "20240315101500456.jpg");
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));

        tap(album.findViewById(R.id.td0), 1);

        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, started).setup().get();
        ViewPager pages = viewer.findViewById(R.id.D20);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void tappingAVideoOpensThePlayerWithThatVideo() throws Exception {
        File video = saveVideo("20240315110000789.mp4");
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("IS_VIDEO", true));

        tap(album.findViewById(R.id.Q91), 0);

        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        VideoInfo info = started.getParcelableExtra("videoInfo");
        assertEquals(video.getAbsolutePath(), info.filePath);
    }

    @Test
    public void deletingChosenVideosAsksFirstAndThenRemovesFileAndEntry() throws Exception {
        File video = saveVideo("20240315110000789.mp4");
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("IS_VIDEO", true));
        album.findViewById(R.id.title_edit).performClick();
        // "all": the video and the count entry after it are chosen
        album.findViewById(R.id.title_cancel).performClick();
        View delete = album.findViewById(R.id.album_delete);
        assertTrue(delete.isEnabled());

        delete.performClick();
        confirmDialog(album).getView().findViewById(R.id.y1).performClick();
        assertTrue(video.exists());

        delete.performClick();
        confirmDialog(album).getView().findViewById(R.id.x1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(0, GalleryDbManager.getInstance().getVideoInfoDao().getAllVideoInfos(false).size());
        assertEquals(View.VISIBLE, album.findViewById(R.id.P91).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.title_edit).getVisibility());
    }

    @Test
    public void aDeletedPhotoLeavesTheAlbumEvenWhileMediaStoreStillListsIt() throws Exception {
        File first = savePhoto(11, "20240314093000123.jpg");
        savePhoto(12, "20240315101500456.jpg");
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));
        album.findViewById(R.id.title_edit).performClick();
        StickyGridHeadersGridView photos = album.findViewById(R.id.td0);
        // newest first: entry 1 is the photo of the 14th
        assertEquals(first.getAbsolutePath(), AlbumUtil.getInstance().getAlbumList().get(1).fileName);
        tap(photos, 1);
        TextView title = album.findViewById(R.id.album_select_tx);
        assertEquals(album.getString(R.string.album_select_photo, 1), title.getText().toString());

        album.findViewById(R.id.album_delete).performClick();
        confirmDialog(album).getView().findViewById(R.id.x1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.exists());
        assertEquals(Collections.singletonList("11"), FakeMediaStore.deletedIds);
        assertEquals(1, cellCount(photos));
        assertEquals(1, AlbumUtil.getInstance().getAlbumList().size());
    }

    @Test
    public void shareSendsEveryChosenPhoto() throws Exception {
        savePhoto(11, "20240314093000123.jpg");
        savePhoto(12, "20240315101500456.jpg");
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));
        album.findViewById(R.id.title_edit).performClick();
        album.findViewById(R.id.title_cancel).performClick();

        album.findViewById(R.id.album_share).performClick();

        Intent share = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void theViewerDeletesTheShownPhotoAfterAskingAndClosesWhenNoneIsLeft() throws Exception {
        File photo = savePhoto(11, "20240314093000123.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewerActivity.class).putExtra("position", 0);
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();

        viewer.findViewById(R.id.hI).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment ask = (SimpleDialogFragment) viewer.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertTrue(photo.exists());
        ask.getView().findViewById(R.id.x1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(photo.exists());
        assertEquals(Collections.singletonList("11"), FakeMediaStore.deletedIds);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void thePlayerDeletesTheShownVideoAfterAsking() throws Exception {
        File video = saveVideo("20240315110000789.mp4");
        AlbumActivity album = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("IS_VIDEO", true));
        tap(album.findViewById(R.id.Q91), 0);
        Intent started = shadowOf(album).getNextStartedActivity();
        VideoPlayActivity player = Fixtures.open(VideoPlayActivity.class, started);

        player.findViewById(R.id.h2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment ask = (SimpleDialogFragment) player.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertTrue(video.exists());
        // this dialog deletes on its right button
        ask.getView().findViewById(R.id.y1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(video.exists());
        assertEquals(0, GalleryDbManager.getInstance().getVideoInfoDao().getAllVideoInfos(false).size());
        assertTrue(player.isFinishing());
    }

    /** The album as a time-lapse camera's setting opens it: on the time-lapse tab. */
    private AlbumActivity openOnTheTimeLapseTab() {
        device = Fixtures.addCamera("h30ga");
        AbilityInfo lapse = new AbilityInfo();
        lapse.isSupport = true;
        device.abilityMap.put(PlatformConst.Abilities.LAPSE_VIDEO.toString(), lapse);
        return open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("IS_TIMELAPSED", true));
    }

    @Test
    public void fromTheTimeLapseSettingTheAlbumOpensOnTheTimeLapseTabAndShowsASample() throws Exception {
        AlbumActivity album = openOnTheTimeLapseTab();

        TabLayout tabs = album.findViewById(R.id.camera_album);
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        Fragment page = album.getSupportFragmentManager().getFragments().get(2);
        assertTrue(page instanceof TimelapsedFragment);
        // "learn about the feature" under the empty list plays the sample
        page.getView().findViewById(R.id.F81).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(album.getSupportFragmentManager().findFragmentByTag("TimelapsedSampleDialogFragment"));
    }

    @Test
    public void aTimeLapseDeletedInItsPlayerLeavesTheTimeLapseTab() throws Exception {
        AlbumActivity album = openOnTheTimeLapseTab();
        TimelapsedFragment page = (TimelapsedFragment) album.getSupportFragmentManager().getFragments().get(2);
        TimelapsedPhotography lapse = new TimelapsedPhotography();
        lapse.id = "7";
        lapse.uid = device.UID;
        lapse.createTime = 1710496800L;
        // already downloaded, so a tap plays it
        new FileOutputStream(lapse.getCachePath(album)).close();
        page.updateViewWhenRequestDataSuccess(new ArrayList<>(Collections.singletonList(lapse)));
        RecyclerView list = page.getView().findViewById(R.id.pb);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(album).getNextStartedActivity();
        TimelapsedAlertVideoPlayActivity player = Fixtures.open(TimelapsedAlertVideoPlayActivity.class, started);

        player.findViewById(R.id.C2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SimpleDialogFragment) player.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG))
                .getView().findViewById(R.id.x1).performClick();
        // the delete request answers from its own thread
        long end = System.nanoTime() + 10_000_000_000L;
        while (!player.isFinishing() && System.nanoTime() < end) {
            LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isFinishing());
        assertFalse(page.hasData());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
