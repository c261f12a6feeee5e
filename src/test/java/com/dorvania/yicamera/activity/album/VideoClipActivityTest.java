package com.dorvania.yicamera.activity.album;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.VideoInfo;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The clip editor (opened from the album's video player or an alert video with videoInfo): the
 * author box shows or hides the author field; making a clip with the box ticked keeps the typed
 * author for the next clip, which shows it in the title line.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {

    @After
    public void tearDown() {
        SecurePreferences.getDefault().remove("pref_key_timelapsed_author");
    }

    private static VideoClipActivity open() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        new FileOutputStream(video).close();
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        VideoInfo info = new VideoInfo();
        info.filePath = video.getAbsolutePath();
        info.duration = 12000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class).putExtra("videoInfo", info);
        VideoClipActivity editor = Fixtures.open(VideoClipActivity.class, intent);
        return editor;
    }

    @Test
    public void theTickedAuthorIsKeptForTheNextClip() throws Exception {
        VideoClipActivity editor = open();
        CheckBox byAuthor = editor.findViewById(R.id.Vc);
        EditText author = editor.findViewById(R.id.tm);
        byAuthor.setChecked(true);
        assertEquals(View.VISIBLE, author.getVisibility());
        author.setText("Ann");

        editor.findViewById(R.id.g9).performClick();

        assertEquals("Ann", SecurePreferences.getDefault().getStringWithDefault("pref_key_timelapsed_author", ""));
        EditText next = open().findViewById(R.id.tm);
        assertEquals(StringFormatUtils.format(editor.getString(R.string.tF2), "Ann"), next.getText().toString());
    }

    @Test
    public void anUntickedAuthorIsNeitherShownNorKept() throws Exception {
        VideoClipActivity editor = open();
        CheckBox byAuthor = editor.findViewById(R.id.Vc);
        byAuthor.setChecked(true);
        byAuthor.setChecked(false);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.tm).getVisibility());
        ((EditText) editor.findViewById(R.id.tm)).setText("Ann");

        editor.findViewById(R.id.g9).performClick();

        assertEquals("", SecurePreferences.getDefault().getStringWithDefault("pref_key_timelapsed_author", ""));
    }
}
