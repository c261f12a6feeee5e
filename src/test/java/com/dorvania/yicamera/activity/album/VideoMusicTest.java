package com.dorvania.yicamera.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AudioInfo;
import com.dorvania.yicamera.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Background music for a clipped album video: the music choices sit in one group, so choosing
 * "my music" with none picked yet opens the audio list; the list shows the phone's MP3/AAC tracks
 * (MediaStore), a tap selects one, and back hands it to the music page, which names it on its
 * "my music" choice.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMusicTest {

    /** MediaStore as the audio list queries it. */
    public static class FakeAudioStore extends ContentProvider {
        static final List<Object[]> tracks = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.IS_MUSIC});
            if (uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
                for (Object[] row : tracks) {
                    c.addRow(row);
                }
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void tearDown() {
        FakeAudioStore.tracks.clear();
    }

    @Test
    public void myMusicIsPickedFromThePhonesTracksAndNamedOnThePage() {
        VideoInfo clip = new VideoInfo();
        clip.filePath = RuntimeEnvironment.getApplication().getCacheDir() + "/clip.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBackgroundMusicActivity.class)
                .putExtra("videoInfo", clip);
        VideoBackgroundMusicActivity page = Robolectric.buildActivity(VideoBackgroundMusicActivity.class, intent).setup().get();

        RadioButton mine = page.findViewById(R.id.fg0);
        mine.setChecked(true);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AudioSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(8000, pick.requestCode);

        String song = "/sdcard/Music/song.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(90500, 0));
        Robolectric.setupContentProvider(FakeAudioStore.class, "media");
        FakeAudioStore.tracks.add(new Object[]{1L, "song.mp3", 90500L, song, 1});
        FakeAudioStore.tracks.add(new Object[]{2L, "memo.wav", 60000L, "/sdcard/Music/memo.wav", 0});
        AudioSelectActivity list = Robolectric.buildActivity(AudioSelectActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.audio_recycler_view);
        RecyclerView.Adapter adapter = rows.getAdapter();
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.onBackPressed();

        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        AudioInfo picked = shadowOf(list).getResultIntent().getParcelableExtra("extra");
        assertEquals(song, picked.url);
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("song.mp3", mine.getText().toString());
        assertTrue(mine.isChecked());
        assertFalse(((RadioButton) page.findViewById(R.id.gg0)).isChecked());
    }
    @Test
    public void aTrackTappedAfterComingBackToTheListPlaysAndIsHandedBack() throws Exception {
        String song = "/sdcard/Music/song.mp3";
        String other = "/sdcard/Music/other.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(90500, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Robolectric.setupContentProvider(FakeAudioStore.class, "media");
        FakeAudioStore.tracks.add(new Object[]{1L, "song.mp3", 90500L, song, 1});
        FakeAudioStore.tracks.add(new Object[]{2L, "other.mp3", 60000L, other, 1});
        // the player fails on a wrong state as the phone's does
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ActivityController<AudioSelectActivity> controller = Robolectric.buildActivity(AudioSelectActivity.class).setup();
        AudioSelectActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.audio_recycler_view);
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        first.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the user leaves while the track plays and comes back; whatever leaving set off on another
        // thread has had time to run
        controller.pause();
        Thread.sleep(500);
        controller.resume();
        RecyclerView.ViewHolder second = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.onBackPressed();

        AudioInfo picked = shadowOf(list).getResultIntent().getParcelableExtra("extra");
        assertEquals(other, picked.url);
    }
}
