package com.dorvania.yicamera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.login.ResetPasswordActivity;
import com.jyn.vcview.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The e-mail binding screens: after a phone sign-in that asks for an e-mail (BindEmailActivity,
 * with the mobile and SMS code), the tabs for an existing or a new account, the e-mail and password
 * rules checked before anything is sent, forgot-password; binding a new e-mail from the profile
 * (BindNewEmailActivity) asks before leaving; the code screen (VerifyEmailActivity) confirms only a
 * full 4-digit code.
 */
@RunWith(RobolectricTestRunner.class)
public class BindEmailScreensTest {

    private static BindEmailActivity startBindEmail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindEmailActivity.class)
                .putExtra("USER_MOBILE", "13800000000")
                .putExtra("USER_VERIFICATION_CODE", "1234");
        return Robolectric.buildActivity(BindEmailActivity.class, intent).setup().get();
    }

    private static String confirmWith(BindEmailActivity screen, String email, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.Bm)).setText(email);
        ((EditText) screen.findViewById(R.id.Om)).setText(password);
        ((EditText) screen.findViewById(R.id.Pm)).setText(confirm);
        ShadowToast.reset();
        screen.findViewById(R.id.VO0).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theNewAccountTabAsksForTheConfirmationAndHidesForgotPassword() {
        BindEmailActivity screen = startBindEmail();
        View confirm = screen.findViewById(R.id.Pm);
        assertTrue(screen.findViewById(R.id.gV0).isSelected());
        assertEquals(View.GONE, confirm.getVisibility());

        screen.findViewById(R.id.jU0).performClick();
        assertTrue(screen.findViewById(R.id.jU0).isSelected());
        assertFalse(screen.findViewById(R.id.gV0).isSelected());
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.GR0).getVisibility());

        // back on the existing-account tab the typed confirmation is gone
        ((EditText) confirm).setText("Abcd1234");
        screen.findViewById(R.id.gV0).performClick();
        assertEquals(View.GONE, confirm.getVisibility());
        assertEquals("", ((EditText) confirm).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.GR0).getVisibility());

        screen.findViewById(R.id.GR0).performClick();
        assertEquals(ResetPasswordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEmailAndPasswordRulesStopTheBindBeforeAnythingIsSent() {
        BindEmailActivity screen = startBindEmail();
        assertEquals(screen.getString(R.string.email_empty_tip), confirmWith(screen, "  ", "x", ""));
        assertEquals(screen.getString(R.string.email_format_error_tip), confirmWith(screen, "me@mail..com", "x", ""));
        assertEquals(screen.getString(R.string.password_empty_tip), confirmWith(screen, "me@mail.com", "", ""));

        screen.findViewById(R.id.jU0).performClick();
        assertEquals(screen.getString(R.string.password_length_tip), confirmWith(screen, "me@mail.com", "Abc1234", "Abc1234"));
        assertEquals(screen.getString(R.string.password_mismatch_tip), confirmWith(screen, "me@mail.com", "Abcd1234", "Abcd1235"));
        // a valid form goes on to the e-mail check: no rule message
        assertNull(confirmWith(screen, " me@mail.com ", "Abcd1234", "Abcd1234"));
    }

    @Test
    public void leavingTheNewEmailScreenAsksFirstAndSkipCloses() {
        BindNewEmailActivity screen = Robolectric.buildActivity(BindNewEmailActivity.class).setup().get();
        screen.findViewById(R.id.UD).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BindEmailDialog dialog = (BindEmailDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(screen.getString(R.string.bind_email_leave_tip),
                ((TextView) dialog.requireView().findViewById(R.id.U01)).getText().toString());
        assertFalse(screen.isFinishing());
        dialog.requireView().findViewById(R.id.nZ0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDialogButtonLabelledLeaveClosesTheNewEmailScreen() {
        BindNewEmailActivity screen = Robolectric.buildActivity(BindNewEmailActivity.class).setup().get();
        screen.findViewById(R.id.UD).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((BindEmailDialog) screen.getSupportFragmentManager().findFragmentByTag("")).requireView();
        TextView skip = dialog.findViewById(R.id.nZ0);
        String leave = screen.getString(R.string.bind_email_leave);
        (leave.contentEquals(skip.getText()) ? skip : dialog.findViewById(R.id.iP0)).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCodeScreenConfirmsOnlyAFullCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyEmailActivity.class)
                .putExtra("USER_EMAIL", "me@mail.com")
                .putExtra("USER_PASSWORD", "Abcd1234")
                .putExtra("FIRST_LOGIN_FLAG", false);
        VerifyEmailActivity screen = Robolectric.buildActivity(VerifyEmailActivity.class, intent).setup().get();
        View confirm = screen.findViewById(R.id.VO0);
        EditText code = (EditText) ((VerificationCodeView) screen.findViewById(R.id.hn)).getChildAt(0);
        assertFalse(confirm.isEnabled());
        code.setText("123");
        assertFalse(confirm.isEnabled());
        code.setText("1234");
        assertTrue(confirm.isEnabled());
    }
}
