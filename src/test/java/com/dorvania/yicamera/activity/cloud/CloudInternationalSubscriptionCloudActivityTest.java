package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.net.UnknownHostException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The international cloud subscription page of a camera (opened with its uid): when the server
 * cannot be reached the page stays up, and subscribing goes to the plan choice without a free trial.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalSubscriptionCloudActivityTest {

    private AsyncHttpClient realClient;
    private DeviceInfo device;

    /** Every request fails as it does when the host cannot be found. */
    private static class UnreachableServer extends AsyncHttpClient {
        private RequestHandle fail(ResponseHandlerInterface handler) {
            handler.sendFailureMessage(0, null, null, new UnknownHostException("no server"));
            return null;
        }

        @Override
        public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
            return fail(handler);
        }

        @Override
        public RequestHandle get(String url, ResponseHandlerInterface handler) {
            return fail(handler);
        }

        @Override
        public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
            return fail(handler);
        }

        @Override
        public RequestHandle post(String url, ResponseHandlerInterface handler) {
            return fail(handler);
        }
    }

    @After
    public void tearDown() {
        if (realClient != null) {
            app.cloud2.CloudApi.httpClient = realClient;
        }
        Fixtures.removeCamera(device);
    }

    @Test
    public void withNoServerThePageStaysAndOffersNoTrial() {
        device = Fixtures.addCamera("h30ga");
        realClient = app.cloud2.CloudApi.httpClient;
        app.cloud2.CloudApi.httpClient = new UnreachableServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudInternationalSubscriptionCloudActivity.class)
                .putExtra("uid", device.UID);
        CloudInternationalSubscriptionCloudActivity page =
                Robolectric.buildActivity(CloudInternationalSubscriptionCloudActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        page.findViewById(R.id.btnSubscription).performClick();
        Intent choose = shadowOf(page).getNextStartedActivity();
        assertEquals(CloudInternationalChooseProductActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(choose.hasExtra("is_free_use"));
        assertFalse(choose.getBooleanExtra("is_free_use", true));
    }
}
