package com.syvolin.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvolin.base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The play code asked before a 4G camera plays over mobile data (as the device list shows it): a
 * wrong code marks the boxes and stays; the shown code passes and closes the dialog; closing it
 * reports a failed check.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCodeDialogFragmentTest {

    private final List<Boolean> results = new ArrayList<>();

    private PlayCodeDialogFragment show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlayCodeDialogFragment dialog = new PlayCodeDialogFragment();
        dialog.setOnCodeVerifyListener((verify, deviceInfo) -> results.add(verify));
        dialog.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void onlyTheShownCodePasses() {
        PlayCodeDialogFragment dialog = show();
        View view = dialog.getView();
        String code = ((TextView) view.findViewById(R.id.ac)).getText().toString();
        String wrong = code.equals("1234") ? "4321" : "1234";
        EditText input = view.findViewById(R.id.G3);

        input.setText(wrong);
        assertEquals(View.VISIBLE, view.findViewById(R.id.w8).getVisibility());
        assertTrue(view.findViewById(R.id.fc).isSelected());
        assertTrue(results.isEmpty());

        input.setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(true), results);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void closingReportsAFailedCheck() {
        PlayCodeDialogFragment dialog = show();
        dialog.getView().findViewById(R.id.F5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(false), results);
        assertFalse(dialog.isAdded());
    }
}
