package com.xiaomi.assemble.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import api.yi.CloudApi;
import api.yi.HttpClientFactory;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.SecurePreferences;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The vivo push registration: a new registration id is uploaded as the account's push token on
 * channel "5" with the app version; an empty id is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FTOSPushTokenUploadTest {

    private final CloudApi realClient = HttpClientFactory.appClient;

    @After
    public void restore() {
        HttpClientFactory.appClient = realClient;
        // the account lives in statics that the next test class in this JVM would see signed in
        Fixtures.signOut();
    }

    @Test
    public void registrationIdIsUploadedOnChannel5() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SecurePreferences.initWithMode(ctx, SecurePreferences.MODE_PLAIN);
        AccountManager.getInstance().getUser().setUserAccount("user1");
        // the app's cloud client, answering nothing: each call is kept
        List<List<Object>> calls = new ArrayList<>();
        HttpClientFactory.appClient = (CloudApi) Proxy.newProxyInstance(CloudApi.class.getClassLoader(),
                new Class<?>[] {CloudApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("uploadPushToken")) {
                        calls.add(Arrays.asList(args).subList(0, 5));
                    }
                    return null;
                });

        FTOSPushMessageReceiver receiver = new FTOSPushMessageReceiver();
        receiver.onReceiveRegId(ctx, "");
        assertTrue(calls.isEmpty());

        receiver.onReceiveRegId(ctx, "reg-1");
        String version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        assertEquals(Arrays.asList(Arrays.<Object>asList("5", "reg-1", "user1", version, "1")), calls);
    }
}
