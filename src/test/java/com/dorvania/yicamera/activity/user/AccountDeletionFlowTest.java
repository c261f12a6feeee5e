package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.login.LoginHomeActivity;
import com.dorvania.yicamera.loginoff.LoginoffSuccessActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Account deletion, as the profile's e-mail row starts it (UserCurrentAccountActivity): the
 * current account shows the signed-in e-mail; Delete (no cloud service) opens the warning, Next
 * the reason screen, where one reason is marked at a time, and Next the password step. Delete
 * stays off until a password is typed, asks to confirm, and with the server unreachable shows the
 * deletion error and keeps the user signed in. Once deleted, OK on the success page signs the user
 * out and starts over at the login screen in a new task.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionFlowTest {

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        Fixtures.signIn("1234567", "9").setUserEmail("user@example.com");
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    @Test
    public void deleteGoesThroughWarningReasonAndPasswordAndReportsTheUnreachableServer() {
        UserCurrentAccountActivity account = Robolectric.buildActivity(UserCurrentAccountActivity.class).setup().get();
        LabelLayout current = account.findViewById(R.id.xS);
        assertEquals("user@example.com", ((TextView) current.getDescriptionView()).getText().toString());
        account.findViewById(R.id.k8).performClick();
        Intent toWarning = shadowOf(account).getNextStartedActivity();
        assertEquals(UserAccountDeleteWarningActivity.class.getName(), toWarning.getComponent().getClassName());

        UserAccountDeleteWarningActivity warning = Robolectric.buildActivity(UserAccountDeleteWarningActivity.class, toWarning).setup().get();
        warning.findViewById(R.id.g9).performClick();
        Intent toReason = shadowOf(warning).getNextStartedActivity();
        assertEquals(UserAccountDeleteFeedbackActivity.class.getName(), toReason.getComponent().getClassName());

        UserAccountDeleteFeedbackActivity reason = Robolectric.buildActivity(UserAccountDeleteFeedbackActivity.class, toReason).setup().get();
        LabelLayout first = reason.findViewById(R.id.HS);
        LabelLayout third = reason.findViewById(R.id.JS);
        assertFalse(first.getIconView().isEnabled());
        third.performClick();
        assertFalse(third.getIconView().isEnabled());
        assertTrue(first.getIconView().isEnabled());
        reason.findViewById(R.id.g9).performClick();
        Intent toPassword = shadowOf(reason).getNextStartedActivity();
        assertEquals(UserAccountDeletePasswordActivity.class.getName(), toPassword.getComponent().getClassName());

        UserAccountDeletePasswordActivity password = Robolectric.buildActivity(UserAccountDeletePasswordActivity.class, toPassword).setup().get();
        View delete = password.findViewById(R.id.C8);
        assertFalse(delete.isEnabled());
        ((EdittextLayout) password.findViewById(R.id.Om)).getEdittext().setText("secret123");
        assertTrue(delete.isEnabled());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment confirm = (SimpleDialogFragment) password.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(confirm);
        ShadowToast.reset();
        confirm.getView().findViewById(com.syvolin.base.R.id.x1).performClick();

        assertEquals(password.getString(R.string.NT2), String.valueOf(Fixtures.awaitToast()));
        assertFalse(password.isFinishing());
        assertEquals("token0001", AccountManager.getInstance().getUser().getUserToken());
    }

    @Test
    public void okAfterTheDeletionSignsOutAndStartsOverAtTheLogin() {
        LoginoffSuccessActivity done = Robolectric.buildActivity(LoginoffSuccessActivity.class).setup().get();
        done.findViewById(R.id.cV0).performClick();

        assertFalse(AccountManager.getInstance().getUser().isLogin());
        Intent login = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(done.isFinishing());
    }
}
