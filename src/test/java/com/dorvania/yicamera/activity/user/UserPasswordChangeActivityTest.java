package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.view.EdittextLayout;
import com.google.firebase.provider.FirebaseInitProvider;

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
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.dorvania.yicamera.firebaseinitprovider");
        User user = AccountManager.getInstance().getUser();
        user.setUserAccount("1234567");
        user.setUserToken("token0001");
        user.setUserTokenSecret("secret0001");
        user.setUserType("20");
    }

    @After
    public void signOut() {
        AccountManager.getInstance().getUser().logout();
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
        long end = System.currentTimeMillis() + 60_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals(screen.getString(R.string.password_change_failed), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
