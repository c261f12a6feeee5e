package com.dorvania.yicamera.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Password reset by e-mail (international): step one, as the account details open it for a
 * signed-in user, shows the account's e-mail locked, falls back to the placeholder picture when
 * the picture code cannot be fetched, and takes only a four-character code. Step two names the
 * e-mail the code went to, checks the code, the password's format and the repeat in that order,
 * and sends the reset; with the server unreachable it shows the generic error and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailPasswordResetTest {

    @Before
    public void setUp() {
        Fixtures.startFirebase();
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    private static String error(EdittextLayout field) {
        return EdittextLayout.getErrorText(field).getText().toString();
    }

    @Test
    public void stepOneLocksTheAccountsEmailAndWantsAFourCharacterCode() {
        User user = Fixtures.signIn("1234567", "20");
        user.setUserEmail("user@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra("USER_PASSWORD", true);
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        EditText email = ((EdittextLayout) screen.findViewById(R.id.Bm)).getEdittext();
        assertEquals("user@example.com", email.getText().toString());
        assertFalse(email.isEnabled());
        // the picture-code request fails: the spinner goes and the placeholder picture shows
        View spinner = screen.findViewById(R.id.Mc0);
        assertTrue(Fixtures.await(() -> spinner.getVisibility() == View.INVISIBLE, 60_000));
        assertEquals(R.drawable.KH, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.lF)).getDrawable()).getCreatedFromResId());

        EdittextLayout code = screen.findViewById(R.id.xm);
        View reset = screen.findViewById(R.id.x9);
        assertFalse(reset.isEnabled());
        code.getEdittext().setText("ab1");
        assertTrue(reset.isEnabled());
        reset.performClick();
        assertEquals(screen.getString(R.string.bU2), error(code));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void stepTwoChecksCodeFormatAndRepeatThenSendsTheReset() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity2.class)
                .putExtra("LOGIN_EMAIL", "user@example.com");
        ResetPasswordActivity2 screen = Robolectric.buildActivity(ResetPasswordActivity2.class, intent).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.KQ0)).getText().toString().contains("user@example.com"));
        EdittextLayout code = screen.findViewById(R.id.Cm);
        EdittextLayout password = screen.findViewById(R.id.Hm);
        EdittextLayout repeat = screen.findViewById(R.id.Im);
        View reset = screen.findViewById(R.id.x9);

        code.getEdittext().setText(" ");
        password.getEdittext().setText("short");
        assertFalse(reset.isEnabled());
        repeat.getEdittext().setText("other");
        assertTrue(reset.isEnabled());
        reset.performClick();
        assertEquals(screen.getString(R.string.cU2), error(code));

        code.getEdittext().setText("123456");
        reset.performClick();
        assertEquals(screen.getString(R.string.qU2), error(password));

        password.getEdittext().setText("Abcd1234!");
        reset.performClick();
        assertEquals(screen.getString(R.string.UL), error(repeat));

        repeat.getEdittext().setText("Abcd1234!");
        ShadowToast.reset();
        reset.performClick();
        assertEquals(screen.getString(R.string.MO), String.valueOf(Fixtures.awaitToast()));
        assertFalse(screen.isFinishing());
    }
}
