package com.syvolin.obtevel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The voice list's player controls: a voice that was stopped while playing plays again from the
 * start when its play button is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMediaControllerTest {

    @Test
    public void aStoppedVoicePlaysAgainWhenPlayIsTapped() {
        String voice = "/sdcard/lullaby.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Context context = RuntimeEnvironment.getApplication();
        ImageView play = new ImageView(context);
        CustomMediaController controller = new CustomMediaController(new TextView(context), new TextView(context),
                new SeekBar(context), play);
        controller.prepare(voice);
        shadowOf(controller.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        shadowOf(Looper.getMainLooper()).idle();
        play.performClick();

        controller.stop();
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(controller.mediaPlayer).getState());
        assertEquals(0, controller.mediaPlayer.getCurrentPosition());
        controller.release();
    }
}
