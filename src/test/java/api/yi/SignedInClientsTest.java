package api.yi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;

import app.config.CountryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The server clients the signed-in user's requests go through (AccountManager.registerMiPush after
 * sign-in): a Xiaomi user (type "1") in mainland China gets the Xiaomi client for the Xiaomi
 * cameras beside the app's own; everyone else only the app's own, signed with the user's tokens;
 * nobody signed in, none.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInClientsTest {

    private final String country = CountryManager.countryCode;
    private final int type = HttpClientFactory.currentType;
    private final CloudApi app = HttpClientFactory.appClient;
    private final CloudApi mi = HttpClientFactory.miClient;

    @After
    public void tearDown() {
        Fixtures.signOut();
        CountryManager.countryCode = country;
        HttpClientFactory.currentType = type;
        HttpClientFactory.appClient = app;
        HttpClientFactory.miClient = mi;
    }

    private static void signIn(String country, String userType) {
        CountryManager.countryCode = country;
        Fixtures.signIn("alice", userType);
        AccountManager.getInstance().registerMiPush(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theUsersCountryAndTypeChooseTheClients() {
        HttpClientFactory.resetClients();
        AccountManager.getInstance().registerMiPush(RuntimeEnvironment.getApplication());
        assertTrue(HttpClientFactory.getClient(false) instanceof EmptyCloudApi);

        signIn("US", "1");
        assertEquals(HttpClientFactory.TYPE_INTERNATIONAL, HttpClientFactory.getType());
        HttpClientApiImpl own = (HttpClientApiImpl) HttpClientFactory.getClient(false);
        assertEquals("token0001", own.accessToken);
        assertEquals("secret0001", own.accessTokenSecret);
        assertSame(own, HttpClientFactory.getClient(true));

        HttpClientFactory.resetClients();
        signIn("CN", "0");
        assertTrue(HttpClientFactory.getClient(true) instanceof HttpClientApiImpl);

        HttpClientFactory.resetClients();
        signIn("CN", "1");
        assertEquals(HttpClientFactory.TYPE_CHINA_MAINLAND, HttpClientFactory.getType());
        assertTrue(HttpClientFactory.getClient(true) instanceof MiHttpClientApiImpl);
        assertTrue(HttpClientFactory.getClient(false) instanceof HttpClientApiImpl);

        // leaving mainland China drops the Xiaomi client
        signIn("US", "1");
        assertTrue(HttpClientFactory.getClient(true) instanceof HttpClientApiImpl);
        assertTrue(HttpClientFactory.miClient instanceof EmptyCloudApi);
    }
}
