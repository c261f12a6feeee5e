package com.dorvania.yicamera.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.ChangeEmailAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving the change-email screen with a new address typed: the discard sheet asks first; "keep"
 * closes the sheet and stays on the screen, "discard" closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscardChangeDialogTest {

    private static DialogFragment sheet(ChangeEmailAddressActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(ChangeEmailAddressActivity.class.getName());
    }

    @Test
    public void aTypedAddressIsOnlyDroppedAfterAsking() {
        ChangeEmailAddressActivity screen = Robolectric.buildActivity(ChangeEmailAddressActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.un)).setText("new@mail.test");

        screen.onBackPressed();
        sheet(screen).getView().findViewById(R.id.v51).performClick();
        assertNull(sheet(screen));
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        sheet(screen).getView().findViewById(R.id.t41).performClick();
        assertTrue(screen.isFinishing());
    }
}
