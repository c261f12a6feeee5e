package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.zendevo.R;
import com.syvolin.zendevo.bean.VoiceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Editing one of the user's own voices (opened from the voice picker with the voice): a take too
 * short to keep leaves the stored voice to be renamed and tried as before.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAddEditActivityTest {

    @Test
    public void aTooShortTakeLeavesTheStoredVoiceSavableAndTriable() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceBean own = new VoiceBean(31, 2, "Mine", "https://v.example/mine", "m31", 1, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceAddEditActivity.class)
                .putExtra("KEY_VOICE_MEMO", own);
        VoiceAddEditActivity screen = Fixtures.open(VoiceAddEditActivity.class, intent);

        // a press on the record card let go at once
        View record = screen.findViewById(R.id.cardview_record);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1f, 1f, 0));

        assertTrue(screen.findViewById(R.id.tv_save).isEnabled());
        assertTrue(screen.findViewById(R.id.tv_try).isEnabled());
    }
}
