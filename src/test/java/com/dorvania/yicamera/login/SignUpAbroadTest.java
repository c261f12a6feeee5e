package com.dorvania.yicamera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import app.config.CountryManager;
import app.net.HttpClients;
import cloudstandin.CloudStandIn;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Signing up abroad (the international sign-in screen, LoginPlatformInternationalActivity): a number that no
 * account holds, with the SMS code the cloud sent it, is answered 20281 and goes on to bind an email
 * (BindEmailActivity); binding an existing account's email and password signs that account in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpAbroadTest {

    @Test
    public void aNewNumberBindsAnAccountsEmailAndSignsItIn() throws Exception {
        String country = CountryManager.countryCode;
        String server = CountryManager.serverCode;
        CountryManager.countryCode = "US";
        CountryManager.serverCode = CountryManager.REGION_USA;
        // the app's requests (ApiRequests, on HttpClients' client) go to the cloud's stand-in
        Field client = HttpClients.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        OkHttpClient previous = (OkHttpClient) client.get(null);
        try (CloudStandIn cloud = CloudStandIn.start(new File("stubs/cloudstandin/cloud.json"), 0)) {
            HttpUrl to = HttpUrl.get(cloud.address());
            client.set(null, previous.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme("http").host(to.host()).port(to.port()).build()).build())).build());
            Fixtures.startFirebase();
            Robolectric.setupContentProvider(FacebookInitProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".FacebookInitProvider");
            LoginPlatformInternationalActivity login = Robolectric.buildActivity(LoginPlatformInternationalActivity.class).setup().get();
            ((EdittextLayout) login.findViewById(R.id.et_email)).getEdittext().setText("2025550199");
            login.findViewById(R.id.tv_send_verify_code).performClick();
            assertTrue(Fixtures.await(() -> cloud.lastCode() != null, 10_000));
            ((EdittextLayout) login.findViewById(R.id.et_password)).getEdittext().setText(cloud.lastCode());
            login.findViewById(R.id.btn_sign_in).performClick();
            assertTrue(Fixtures.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20_000));
            Intent bind = shadowOf(login).getNextStartedActivity();
            assertEquals(BindEmailActivity.class.getName(), bind.getComponent().getClassName());
            assertEquals("2025550199", bind.getStringExtra("USER_MOBILE"));

            BindEmailActivity binding = Robolectric.buildActivity(BindEmailActivity.class, bind).setup().get();
            ((EditText) binding.findViewById(R.id.Bm)).setText("carol@example.com");
            ((EditText) binding.findViewById(R.id.Om)).setText("carol-pass1");
            binding.findViewById(R.id.VO0).performClick();
            assertTrue(Fixtures.await(() -> "100003".equals(AccountManager.getInstance().getUser().getUserAccount()), 20_000));
            // the account is set as the sign-in answers; the mobile may be stored a moment later
            assertTrue(Fixtures.await(() -> "2025550199".equals(AccountManager.getInstance().getUser().getUserMobile()), 20_000));
        } finally {
            client.set(null, previous);
            CountryManager.countryCode = country;
            CountryManager.serverCode = server;
            Fixtures.signOut();
        }
    }
}
