package com.dorvania.yicamera.login;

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
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;
import com.facebook.internal.FacebookInitProvider;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.config.CountryManager;
import app.net.HttpClients;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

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
 * the code is asked for with the number and the dial code shown, and the server's refusal shows at
 * the field it concerns;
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

    @Test
    public void theSendButtonAsksForTheCodeWithTheNumberAndItsDialCode() throws Exception {
        // the region chosen on the area choice: one with phone sign-in
        String country = CountryManager.countryCode;
        String server = CountryManager.serverCode;
        CountryManager.countryCode = "SG";
        CountryManager.serverCode = CountryManager.REGION_SEA;
        // the app's HTTP client, answering each request on this machine: the code is refused (40120)
        Field field = HttpClients.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        OkHttpClient real = (OkHttpClient) field.get(HttpClients.INSTANCE);
        List<HttpUrl> asked = new ArrayList<>();
        field.set(HttpClients.INSTANCE, real.newBuilder().addInterceptor(chain -> {
            asked.add(chain.request().url());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":40120}", MediaType.get("application/json"))).build();
        }).build());
        try {
            LoginPlatformInternationalActivity page = Robolectric.buildActivity(LoginPlatformInternationalActivity.class).setup().get();
            EdittextLayout code = page.findViewById(R.id.et_password);
            ((EdittextLayout) page.findViewById(R.id.et_email)).getEdittext().setText("81234567");
            page.findViewById(R.id.tv_send_verify_code).performClick();
            Fixtures.await(() -> EdittextLayout.getErrorText(code).getText().length() > 0, 10_000);

            HttpUrl request = asked.stream().filter(u -> u.encodedPath().endsWith("/mobile/verify_code")).findFirst().get();
            assertEquals("81234567", request.queryParameter("mobile"));
            assertEquals("(+65)", ((TextView) page.findViewById(R.id.tv_dial_code)).getText().toString());
            assertEquals("+65", request.queryParameter("client_code"));
            assertEquals(page.getString(R.string.login_error_40111), EdittextLayout.getErrorText(code).getText().toString());
        } finally {
            field.set(HttpClients.INSTANCE, real);
            CountryManager.countryCode = country;
            CountryManager.serverCode = server;
        }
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
