package com.dorvania.yicamera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.login.LoginAreaSelectActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.CountryManager;
import app.config2.ServerUrls;
import app.net.HttpClients;
import cloudstandin.CloudStandIn;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The China sign-in screens (LoginHomeActivity, AccountLoginActivity): the password field
 * carries the eye icon that password mode shows and toggles; signed in with an account and a password through
 * the cloud's stand-in, a wrong password is refused on the password field and the right one opens the main
 * screen, which lists the account's cameras, and a new number signed up by its SMS code gets an account of its own, with
 * no camera; when the server cannot be reached the screen shows its generic error message. Forgot-password
 * and the region row open their screens; the consent prompt shows until it is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHomeSignInTest {

    private LoginHomeActivity start() {
        // Android installs the manifest's providers at process start; Robolectric leaves that to us.
        Fixtures.startFirebase();
        return Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
    }

    @Test
    public void passwordModeShowsTheEyeThatTogglesThePassword() {
        LoginHomeActivity activity = start();
        EdittextLayout password = activity.findViewById(R.id.Om);
        ImageView eye = password.getRightIcon();
        assertNotNull(eye.getDrawable());
        // code mode: the code is shown in plain text and the eye is hidden
        assertEquals(View.INVISIBLE, eye.getVisibility());

        activity.findViewById(R.id.RN0).performClick();
        assertEquals(View.VISIBLE, eye.getVisibility());
        EditText field = password.getEdittext();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType() & InputType.TYPE_MASK_VARIATION);

        eye.performClick();
        assertTrue(eye.isSelected());
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType() & InputType.TYPE_MASK_VARIATION);
        eye.performClick();
        assertFalse(eye.isSelected());
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    /** The camera names in the device list's rows, as its adapter binds them (camera rows: list or grid). */
    private static List<String> cameraNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            if (type == 2 || type == 8) {
                names.add(((TextView) Fixtures.row(list, i).findViewById(R.id.bN0)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void signInWithAPasswordThroughTheCloudRefusesAWrongOneAndListsTheAccountsCameras() throws Exception {
        String country = CountryManager.countryCode;
        String server = CountryManager.serverCode;
        String gateway = ServerUrls.platformGwUrl;
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = CountryManager.REGION_CHN;
        try (CloudStandIn cloud = CloudStandIn.start(new File("stubs/cloudstandin/cloud.json"), 0)) {
            ServerUrls.platformGwUrl = cloud.address();
            LoginHomeActivity activity = start();
            activity.findViewById(R.id.RN0).performClick();
            EdittextLayout password = activity.findViewById(R.id.Om);
            ((EdittextLayout) activity.findViewById(R.id.Bm)).getEdittext().setText("alice@example.com");
            password.getEdittext().setText("wrong-pass");
            activity.findViewById(R.id.gZ0).performClick();
            // refused as a wrong password: the field says so and is emptied
            assertTrue(Fixtures.await(() -> password.getEdittext().getText().length() == 0, 20_000));
            assertEquals(activity.getString(R.string.OO), EdittextLayout.getErrorText(password).getText().toString());

            activity.getHelper().putBoolean("FIRST_LOGIN_FLAG", false);
            password.getEdittext().setText("alice-pass1");
            activity.findViewById(R.id.gZ0).performClick();
            assertTrue(Fixtures.await(() -> shadowOf(activity).peekNextStartedActivity() != null, 20_000));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("100001", AccountManager.getInstance().getUser().getUserAccount());

            RecyclerView list = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.Vg0);
            assertTrue(Fixtures.await(() -> cameraNames(list).size() == 2, 20_000));
            assertEquals(Arrays.asList("Front door", "Garden"), cameraNames(list));
        } finally {
            ServerUrls.platformGwUrl = gateway;
            CountryManager.countryCode = country;
            CountryManager.serverCode = server;
            Fixtures.signOut();
        }
    }

    @Test
    public void signingUpANewNumberWithAnSmsCodeGivesAnAccountOfItsOwnWithNoCamera() throws Exception {
        String country = CountryManager.countryCode;
        String server = CountryManager.serverCode;
        String gateway = ServerUrls.platformGwUrl;
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = CountryManager.REGION_CHN;
        // the code request (ApiRequests, on HttpClients' client) goes to the stand-in too
        Field client = HttpClients.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        OkHttpClient previous = (OkHttpClient) client.get(null);
        try (CloudStandIn cloud = CloudStandIn.start(new File("stubs/cloudstandin/cloud.json"), 0)) {
            ServerUrls.platformGwUrl = cloud.address();
            HttpUrl to = HttpUrl.get(cloud.address());
            client.set(null, previous.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme("http").host(to.host()).port(to.port()).build()).build())).build());
            LoginHomeActivity activity = start();
            activity.getHelper().putBoolean("FIRST_LOGIN_FLAG", false);
            ((EdittextLayout) activity.findViewById(R.id.Bm)).getEdittext().setText("13800000009");
            activity.findViewById(R.id.DY0).performClick();
            assertTrue(Fixtures.await(() -> cloud.lastCode() != null, 20_000));
            ((EdittextLayout) activity.findViewById(R.id.Om)).getEdittext().setText(cloud.lastCode());
            activity.findViewById(R.id.gZ0).performClick();
            assertTrue(Fixtures.await(() -> shadowOf(activity).peekNextStartedActivity() != null, 20_000));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // a new id: the data file holds 100001 to 100003
            assertEquals("100004", AccountManager.getInstance().getUser().getUserAccount());

            RecyclerView list = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.Vg0);
            assertTrue(Fixtures.await(() -> cloud.quietFor(1500), 20_000));
            assertEquals(new ArrayList<String>(), cameraNames(list));
        } finally {
            client.set(null, previous);
            ServerUrls.platformGwUrl = gateway;
            CountryManager.countryCode = country;
            CountryManager.serverCode = server;
            Fixtures.signOut();
        }
    }

    @Test
    public void signInWithAnSmsCodeSendsTheRequestAndReportsTheUnreachableServer() {
        LoginHomeActivity activity = start();
        ((EdittextLayout) activity.findViewById(R.id.Bm)).getEdittext().setText("13800138000");
        ((EdittextLayout) activity.findViewById(R.id.Om)).getEdittext().setText("123456");
        View signIn = activity.findViewById(R.id.gZ0);
        assertTrue(signIn.isEnabled());
        ShadowToast.reset();
        signIn.performClick();

        assertEquals(activity.getString(R.string.MO), String.valueOf(Fixtures.awaitToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordAndRegionOpenTheirScreens() {
        LoginHomeActivity activity = start();
        activity.findViewById(R.id.RN0).performClick();
        activity.findViewById(R.id.GR0).performClick();
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterStepOneActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(2, reset.getIntExtra("type", 0));

        activity.findViewById(R.id.eh).performClick();
        Intent region = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginAreaSelectActivity.class.getName(), region.getComponent().getClassName());

        RegisterStepOneActivity stepOne = Robolectric.buildActivity(RegisterStepOneActivity.class, reset).setup().get();
        assertEquals(View.INVISIBLE, ((EdittextLayout) stepOne.findViewById(R.id.Om)).getRightIcon().getVisibility());
    }

    @Test
    public void accountSignInSendsThePasswordLoginAndReportsTheUnreachableServer() {
        Fixtures.startFirebase();
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        activity.findViewById(R.id.RN0).performClick();
        assertEquals(View.VISIBLE, ((EdittextLayout) activity.findViewById(R.id.Om)).getRightIcon().getVisibility());
        ((EdittextLayout) activity.findViewById(R.id.Bm)).getEdittext().setText("13800138000");
        ((EdittextLayout) activity.findViewById(R.id.Om)).getEdittext().setText("secret123");
        View signIn = activity.findViewById(R.id.L9);
        assertTrue(signIn.isEnabled());
        ShadowToast.reset();
        signIn.performClick();

        assertEquals(activity.getString(R.string.MO), String.valueOf(Fixtures.awaitToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theConsentPromptShowsUntilItIsAccepted() {
        LoginHomeActivity first = start();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment prompt = (SimpleDialogFragment) first.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(prompt);
        prompt.getView().findViewById(com.syvolin.base.R.id.x1).performClick();
        assertTrue(first.getHelper().getBoolean("POLICY_CN_AGREEMENT_NEW", false));

        LoginHomeActivity again = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG));
    }
}
