package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvolin.zendevo.R;
import com.syvolin.zendevo.bean.InternalVoiceBean;
import com.syvolin.zendevo.bean.VoiceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Adding a voice memo for the camera (opened from its memo list with the uid): saving names the
 * first missing field (name, then time); the name comes back from the name editor trimmed, the voice
 * from the voice picker (its ticked variant); the repeat bar snaps to five steps, one to five plays.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceNoteAddActivityTest {

    @Test
    public void saveNamesTheMissingFieldAndTheEditorsFillTheNameAndVoice() {
        VoiceNoteAddActivity screen = Fixtures.open(VoiceNoteAddActivity.class, Fixtures.UID);
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals(screen.getString(R.string.d52), ShadowToast.getTextOfLatestToast());

        // the name, typed in the name editor the memo screen opens
        screen.findViewById(R.id.card_view_name).performClick();
        ShadowActivity.IntentForResult toName = shadowOf(screen).getNextStartedActivityForResult();
        TaskNameEditActivity nameEditor = Robolectric.buildActivity(TaskNameEditActivity.class, toName.intent).setup().get();
        ((EditText) nameEditor.findViewById(R.id.et_task_name)).setText("  Morning feed ");
        nameEditor.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(nameEditor).getResultCode());
        shadowOf(screen).receiveResult(toName.intent, Activity.RESULT_OK, shadowOf(nameEditor).getResultIntent());
        assertEquals("Morning feed", ((TextView) screen.findViewById(R.id.tv_task_name)).getText().toString());

        screen.findViewById(R.id.tv_save).performClick();
        assertEquals(screen.getString(R.string.g52), ShadowToast.getTextOfLatestToast());

        // the voice, as the voice picker hands back a built-in voice on its woman variant
        screen.findViewById(R.id.tv_content).performClick();
        ShadowActivity.IntentForResult toVoice = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VoiceListActivity.class.getName(), toVoice.intent.getComponent().getClassName());
        InternalVoiceBean voice = new InternalVoiceBean(new VoiceBean(11, 1, "w", "https://v.example/w", "mw", 1, 1),
                new VoiceBean(12, 1, "m", "https://v.example/m", "mm", 1, 0), 1, "Lullaby");
        shadowOf(screen).receiveResult(toVoice.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_VOICE_INTERNAL", voice));
        assertEquals("Lullaby", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theRepeatBarSnapsToFiveSteps() {
        VoiceNoteAddActivity screen = Fixtures.open(VoiceNoteAddActivity.class, Fixtures.UID);
        SeekBar repeat = screen.findViewById(R.id.repeat_seek_bar);
        TextView count = screen.findViewById(R.id.tv_repeat_count);
        assertEquals(25, repeat.getProgress()); // a new memo plays twice
        assertEquals(String.format(screen.getString(R.string.F42), "2"), count.getText().toString());

        repeat.setProgress(40);
        assertEquals(50, repeat.getProgress());
        assertEquals(String.format(screen.getString(R.string.F42), "3"), count.getText().toString());

        repeat.setProgress(90);
        assertEquals(100, repeat.getProgress());
        assertEquals(String.format(screen.getString(R.string.F42), "5"), count.getText().toString());
    }

    @Test
    public void aPickerResultWithoutAVoiceShowsTheVoiceAsUnset() {
        VoiceNoteAddActivity screen = Fixtures.open(VoiceNoteAddActivity.class, Fixtures.UID);
        TextView label = screen.findViewById(R.id.tv_content);
        String unset = label.getText().toString();
        screen.findViewById(R.id.tv_content).performClick();
        ShadowActivity.IntentForResult toVoice = shadowOf(screen).getNextStartedActivityForResult();
        VoiceBean own = new VoiceBean(31, 2, "Mine", "https://v.example/mine", "m31", 1, 1);
        shadowOf(screen).receiveResult(toVoice.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_VOICE_CUSTOM", own));
        assertEquals("Mine", label.getText().toString());

        // back from the picker with nothing ticked: the memo has no voice again
        screen.findViewById(R.id.tv_content).performClick();
        toVoice = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(toVoice.intent, Activity.RESULT_OK, new Intent());
        assertEquals(unset, label.getText().toString());
    }

    @Test
    public void tryingTheVoiceWithoutTheCameraEndsTheLoading() {
        VoiceNoteAddActivity screen = Fixtures.open(VoiceNoteAddActivity.class, Fixtures.UID);
        screen.findViewById(R.id.tv_content).performClick();
        ShadowActivity.IntentForResult toVoice = shadowOf(screen).getNextStartedActivityForResult();
        VoiceBean own = new VoiceBean(31, 2, "Mine", "https://v.example/mine", "m31", 1, 1);
        shadowOf(screen).receiveResult(toVoice.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_VOICE_CUSTOM", own));

        // this camera is not in the device list
        screen.findViewById(R.id.tv_try).performClick();
        assertFalse(screen.isLoading());
    }
}
