package com.syvolin.obtevel.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.obtevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The baby monitor's voice list: with no recorded voices (none stored, none from the server) it shows
 * its no-voice hint and the record prompt, and the prompt opens the recording dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyVoiceActivityTest {

    @Test
    public void anEmptyVoiceListOffersToRecordAndThePromptOpensTheRecorder() throws Exception {
        BabyVoiceActivity screen = Robolectric.buildActivity(BabyVoiceActivity.class).setup().get();
        // the list comes back from the (failing) server request on another thread
        Fixtures.await(() -> screen.findViewById(R.id.no_voice_hint).getVisibility() == View.VISIBLE, 10_000);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_voice_hint).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.voice_list).getVisibility());
        View record = screen.findViewById(R.id.l4);
        assertEquals(View.VISIBLE, record.getVisibility());

        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment recorder = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(recorder instanceof VoiceRecordingFragment);
        assertTrue(((VoiceRecordingFragment) recorder).getDialog().isShowing());
    }

    @Test
    public void turningTheScreenKeepsOneVoiceList() {
        ActivityController<BabyVoiceActivity> screen = Robolectric.buildActivity(BabyVoiceActivity.class).setup();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int lists = 0;
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof BabyVoiceListFragment) lists++;
        }
        assertEquals(1, lists);
    }
}
