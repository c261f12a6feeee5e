package com.syvolin.obtevel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvolin.obtevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The baby screens' delete confirmation (BabyVideoPlayerActivity, the diary): turned with the
 * screen, it still asks the same question and offers the same option.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteFileDialogTest {

    @Test
    public void theQuestionAndItsOptionOutliveTurningTheScreen() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new DeleteFileDialog("Delete this video?", "Also delete the file", true)
                .show(screen.get().getSupportFragmentManager(), "TAG");
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        DeleteFileDialog confirm = (DeleteFileDialog) screen.get().getSupportFragmentManager().findFragmentByTag("TAG");
        assertEquals("Delete this video?", ((TextView) confirm.getDialog().findViewById(R.id.Vr)).getText().toString());
        assertEquals("Also delete the file", ((TextView) confirm.getDialog().findViewById(R.id.js)).getText().toString());
        assertEquals(View.VISIBLE, confirm.getDialog().findViewById(R.id.bc).getVisibility());
    }
}
