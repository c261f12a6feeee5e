package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the password (opened from the weak-password prompt after sign-in): Save waits for
 * all three fields; the repeat must match, the new password must differ from the old one and
 * have the right format; then the change is sent, and with the server unreachable the screen
 * reports the failure and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPasswordChangeActivityTest {

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        Fixtures.signIn("1234567", "20");
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    private static String error(EdittextLayout field) {
        return EdittextLayout.getErrorText(field).getText().toString();
    }

    @Test
    public void theNewPasswordIsCheckedThenTheChangeIsSent() {
        UserPasswordChangeActivity screen = Robolectric.buildActivity(UserPasswordChangeActivity.class).setup().get();
        EdittextLayout old = screen.findViewById(R.id.old_password);
        EdittextLayout next = screen.findViewById(R.id.new_password1);
        EdittextLayout repeat = screen.findViewById(R.id.new_password2);
        View save = screen.findViewById(R.id.btn_save);

        old.getEdittext().setText("Old12345!");
        next.getEdittext().setText("New12345!");
        assertFalse(save.isEnabled());
        repeat.getEdittext().setText("New12345?");
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals(screen.getString(R.string.password_not_match), error(repeat));

        next.getEdittext().setText("Old12345!");
        repeat.getEdittext().setText("Old12345!");
        save.performClick();
        assertEquals(screen.getString(R.string.password_same_as_old), error(next));

        next.getEdittext().setText("short");
        repeat.getEdittext().setText("short");
        save.performClick();
        assertEquals(screen.getString(R.string.password_format_invalid), error(next));

        next.getEdittext().setText("New12345!");
        repeat.getEdittext().setText("New12345!");
        ShadowToast.reset();
        save.performClick();
        Fixtures.await(() -> ShadowToast.getTextOfLatestToast() != null, 60_000);
        assertEquals(screen.getString(R.string.password_change_failed), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
