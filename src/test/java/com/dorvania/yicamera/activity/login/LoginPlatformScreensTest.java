package com.dorvania.yicamera.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.fragment.VerificationDialogFragment;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The China version's account sign-in (LoginPlatformActivity, opened by the splash) and the two
 * screens it leads to: sign-in prefills the last account, wants a phone number or an e-mail, and
 * reports the unreachable server; sign-up by phone (UserRegisterYiActivity) offers the SMS code
 * for an 11-digit number, follows the agreement tick and checks the password's format, strength
 * and repeat before it sends the registration; the SMS reset (ResetPasswordSmsActivity) wants a
 * phone number and a four-character picture code, and its second step (ResetPasswordSmsActivity2)
 * offers Submit once code and both passwords are typed, checks the code, the repeat and the format,
 * then sends the reset and reports the unreachable server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPlatformScreensTest {

    @Before
    public void setUp() {
        Fixtures.startFirebase();
    }

    @After
    public void forgetTheLastAccount() {
        SecurePreferences.getDefault().remove("LAST_USER_ACCOUNT");
    }

    private static String error(EdittextLayout field) {
        return EdittextLayout.getErrorText(field).getText().toString();
    }

    @Test
    public void signInPrefillsTheLastAccountChecksItAndReportsTheUnreachableServer() {
        SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", "13800138000");
        LoginPlatformActivity screen = Robolectric.buildActivity(LoginPlatformActivity.class).setup().get();
        EdittextLayout account = screen.findViewById(R.id.Em);
        EdittextLayout password = screen.findViewById(R.id.Om);
        View signIn = screen.findViewById(R.id.M9);
        assertEquals("13800138000", account.getEdittext().getText().toString());
        assertFalse(signIn.isEnabled());

        account.getEdittext().setText("not an account");
        password.getEdittext().setText("secret123");
        assertTrue(signIn.isEnabled());
        signIn.performClick();
        assertEquals(screen.getString(R.string.mU2), error(account));

        account.getEdittext().setText("user@example.com");
        ShadowToast.reset();
        signIn.performClick();
        assertEquals(screen.getString(R.string.MO), String.valueOf(Fixtures.awaitToast()));
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.lZ0).performClick();
        ShadowActivity.IntentForResult signUp = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UserRegisterYiActivity.class.getName(), signUp.intent.getComponent().getClassName());
        assertEquals(5002, signUp.requestCode);
        screen.findViewById(R.id.GR0).performClick();
        assertEquals(ResetPasswordSmsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpByPhoneChecksTheFormBeforeSendingTheRegistration() {
        UserRegisterYiActivity screen = Robolectric.buildActivity(UserRegisterYiActivity.class).setup().get();
        EdittextLayout phone = screen.findViewById(R.id.Tm);
        EdittextLayout code = screen.findViewById(R.id.Zm);
        EdittextLayout password = screen.findViewById(R.id.Om);
        EdittextLayout repeat = screen.findViewById(R.id.ym);
        View sendCode = screen.findViewById(R.id.DY0);
        View signUp = screen.findViewById(R.id.N9);
        View agreement = screen.findViewById(R.id.qK0);

        phone.getEdittext().setText("1380013800");
        assertFalse(sendCode.isEnabled());
        phone.getEdittext().setText("13800138000");
        assertTrue(sendCode.isEnabled());
        sendCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(VerificationDialogFragment.TAG));

        code.getEdittext().setText("123456");
        password.getEdittext().setText("abcdefgh");
        repeat.getEdittext().setText("abcdefgh");
        assertTrue(signUp.isEnabled());
        agreement.performClick();
        assertFalse(signUp.isEnabled());
        agreement.performClick();
        assertTrue(signUp.isEnabled());

        signUp.performClick();
        assertEquals(screen.getString(R.string.HU2), error(password));
        password.getEdittext().setText("Abcd1234!");
        signUp.performClick();
        assertEquals(screen.getString(R.string.UL), error(repeat));

        repeat.getEdittext().setText("Abcd1234!");
        ShadowToast.reset();
        signUp.performClick();
        assertEquals(screen.getString(R.string.MO), String.valueOf(Fixtures.awaitToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theSmsResetWantsAPhoneNumberAndAFourCharacterCode() {
        ResetPasswordSmsActivity screen = Robolectric.buildActivity(ResetPasswordSmsActivity.class).setup().get();
        // the picture code cannot be fetched: the spinner goes and the placeholder shows
        View spinner = screen.findViewById(R.id.Mc0);
        assertTrue(Fixtures.await(() -> spinner.getVisibility() == View.INVISIBLE, 60_000));
        EdittextLayout account = screen.findViewById(R.id.Bm);
        EdittextLayout code = screen.findViewById(R.id.xm);
        View next = screen.findViewById(R.id.g9);
        assertFalse(next.isEnabled());

        account.getEdittext().setText("user@example.com");
        code.getEdittext().setText("ab12");
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(screen.getString(R.string.eU2), error(account));

        account.getEdittext().setText("13800138000");
        code.getEdittext().setText("ab1");
        next.performClick();
        assertEquals(screen.getString(R.string.bU2), error(code));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theSmsResetsSecondStepChecksCodeAndPasswordsThenReportsTheFailedReset() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ResetPasswordSmsActivity2.class)
                .putExtra("resetPasswrodEmail", "13800138000")
                .putExtra("resetPasswordIsPhone", true);
        ResetPasswordSmsActivity2 screen = Robolectric.buildActivity(ResetPasswordSmsActivity2.class, intent).setup().get();
        EdittextLayout code = screen.findViewById(R.id.Sm);
        EdittextLayout password = screen.findViewById(R.id.Hm);
        EdittextLayout repeat = screen.findViewById(R.id.Im);
        View submit = screen.findViewById(R.id.R8);
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.Tf)).getText().toString().contains("13800138000"));

        code.getEdittext().setText("  ");
        password.getEdittext().setText("abc12345");
        assertFalse(submit.isEnabled());
        repeat.getEdittext().setText("abc12346");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(screen.getString(R.string.cU2), error(code));

        code.getEdittext().setText("123456");
        submit.performClick();
        assertEquals(screen.getString(R.string.UL), error(repeat));

        password.getEdittext().setText("abc 123");
        repeat.getEdittext().setText("abc 123");
        submit.performClick();
        assertEquals(screen.getString(R.string.qU2), error(password));

        password.getEdittext().setText("abc12345");
        repeat.getEdittext().setText("abc12345");
        ShadowToast.reset();
        submit.performClick();
        assertEquals(screen.getString(R.string.MO), String.valueOf(Fixtures.awaitToast()));
        assertFalse(screen.isFinishing());
    }
}
