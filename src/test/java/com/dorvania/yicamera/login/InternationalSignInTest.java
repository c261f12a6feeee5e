package com.dorvania.yicamera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;
import com.facebook.internal.FacebookInitProvider;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in outside China (LoginPlatformInternationalActivity, as the splash opens it): the SMS
 * code is sent only for a valid phone number, and the send button then waits out its countdown;
 * sign-in follows the agreement tick and reports the unreachable server; the Facebook button asks
 * for the agreement first and only then hands over to Facebook's own sign-in, while declining
 * closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalSignInTest {

    private LoginPlatformInternationalActivity screen;

    @Before
    public void open() {
        Fixtures.startFirebase();
        Robolectric.setupContentProvider(FacebookInitProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".FacebookInitProvider");
        screen = Robolectric.buildActivity(LoginPlatformInternationalActivity.class).setup().get();
    }

    @Test
    public void theSmsCodeAndSignInFollowTheNumberAndTheAgreement() {
        EdittextLayout phone = screen.findViewById(R.id.et_email);
        EdittextLayout code = screen.findViewById(R.id.et_password);
        View sendCode = screen.findViewById(R.id.tv_send_verify_code);
        View signIn = screen.findViewById(R.id.btn_sign_in);
        View agreement = screen.findViewById(R.id.tv_agreement);

        phone.getEdittext().setText("12");
        sendCode.performClick();
        assertEquals(screen.getString(R.string.invalid_phone_number), EdittextLayout.getErrorText(phone).getText().toString());
        assertTrue(sendCode.isEnabled());
        phone.getEdittext().setText("2025550123");
        sendCode.performClick();
        assertFalse(sendCode.isEnabled());

        code.getEdittext().setText("123456");
        assertTrue(signIn.isEnabled());
        agreement.performClick();
        assertFalse(signIn.isEnabled());
        agreement.performClick();
        assertTrue(signIn.isEnabled());

        ShadowToast.reset();
        signIn.performClick();
        Fixtures.await(() -> ShadowToast.getTextOfLatestToast() != null, 60_000);
        assertEquals(screen.getString(R.string.login_failed), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    private SimpleDialogFragment tapFacebook() {
        screen.findViewById(R.id.iv_facebook_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment dialog = (SimpleDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(dialog);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        return dialog;
    }

    @Test
    public void facebookSignInStartsOnlyAfterTheAgreement() {
        tapFacebook().getView().findViewById(com.syvolin.base.R.id.x1).performClick();
        Intent facebook = shadowOf(screen).getNextStartedActivity();
        assertNotNull(facebook);
        assertTrue(facebook.getComponent().getClassName().startsWith("com.facebook."));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void decliningTheAgreementClosesTheSignIn() {
        tapFacebook().getView().findViewById(com.syvolin.base.R.id.y1).performClick();
        assertTrue(screen.isFinishing());
    }
}
