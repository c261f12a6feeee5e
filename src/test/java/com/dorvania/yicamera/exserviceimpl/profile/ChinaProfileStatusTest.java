package com.dorvania.yicamera.exserviceimpl.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account.AccountSession;
import app.cloud2.JsonResponseHandler;
import app.router.AppRouter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The China profile's status check: once the shares, the received invitations and the login
 * messages are loaded, it reports one flag, true when something is unread (here: a new sign-in on
 * another phone). The server's answers are fed to each request's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaProfileStatusTest {

    private AsyncHttpClient realClient;
    private String logins;

    @Before
    public void feedTheServer() {
        AccountManager.getInstance().getUser().setUserAccount("user1");
        realClient = app.cloud2.CloudApi.httpClient;
        app.cloud2.CloudApi.httpClient = new AsyncHttpClient() {
            @Override
            public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
                String answer = url.contains("/invitee/invitations") ? "{\"code\":20000,\"data\":[]}"
                        : url.contains("/loginInfos/search") ? logins : "{\"code\":50000}";
                try {
                    ((JsonResponseHandler) handler).handleJsonResponse(200, new JSONObject(answer));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return null;
            }
        };
    }

    @After
    public void restore() {
        app.cloud2.CloudApi.httpClient = realClient;
        // the account lives in statics that the next test class in this JVM would see signed in
        Fixtures.signOut();
    }

    private boolean status() throws Exception {
        List<Boolean> results = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        AccountSession profile = AppRouter.getService(AccountSession.class).withName("china_profile_server").get();
        profile.registerStatusListener(hasNew -> {
            results.add(hasNew);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void statusIsReportedOnceAllLoadsFinishAndTellsOfANewSignIn() throws Exception {
        logins = "{\"code\":20000,\"data\":[]}";
        assertEquals(false, status());

        logins = "{\"code\":20000,\"data\":[{\"userId\":\"user1\",\"devName\":\"phone\",\"loginTime\":1700000000}]}";
        assertEquals(true, status());
    }
}
