package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CheckResult2;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import api.yi.ApiCallback;
import api.yi.CloudApi;
import api.yi.HttpClientFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The bind polling after the camera scanned the QR code (ConnectionForBarcodeActivity as the QR page
 * opens it): while the server answers "still binding" the page asks again; a failed bind turns the page into the failure screen, whose button starts over from the
 * reset step.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPollingTest {

    private final CloudApi realClient = HttpClientFactory.appClient;
    private int asked;

    @After
    public void restore() {
        HttpClientFactory.appClient = realClient;
    }

    private static CheckResult2 answer(int ret, int checkAfter) {
        CheckResult2 result = new CheckResult2();
        result.ret = ret;
        result.checkAfter = checkAfter;
        result.retryCount = -1;
        return result;
    }

    /** The app's cloud client, answering the bind-key checks in turn. */
    private void serverAnswers(CheckResult2... answers) {
        Deque<CheckResult2> left = new ArrayDeque<>(Arrays.asList(answers));
        HttpClientFactory.appClient = (CloudApi) Proxy.newProxyInstance(CloudApi.class.getClassLoader(),
                new Class<?>[] {CloudApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("checkBindKey")) {
                        asked++;
                        @SuppressWarnings("unchecked")
                        ApiCallback<CheckResult2> callback = (ApiCallback<CheckResult2>) args[1];
                        callback.onSuccess(20000, left.poll());
                    }
                    return null;
                });
    }

    @Test
    public void stillBindingAsksAgainAndAFailedBindOffersToStartOver() {
        // still binding, ask in 8 s; then: the bind key timed out
        serverAnswers(answer(0, 8), answer(-3, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectionForBarcodeActivity.class)
                .putExtra("switchWifi", false)
                .putExtra("sim4G", false)
                .putExtra("bindkey", "BK123")
                .putExtra("INTENT_FROM", "reset")
                .putExtra("BIND_TYPE", "WiFi绑定");
        ConnectionForBarcodeActivity page = Robolectric.buildActivity(ConnectionForBarcodeActivity.class, intent).setup().get();
        Button next = page.findViewById(R.id.X90);
        // the second answer comes within the server's wait (the clock also moves with the app's
        // background work, so only the outcome is checked)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(2, asked);

        assertEquals(page.getString(R.string.DY1), next.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.U01).getVisibility());
        next.performClick();
        Intent again = shadowOf(page).getNextStartedActivity();
        assertEquals(ResetDeviceSuccessActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("WiFi绑定", again.getStringExtra("BIND_TYPE"));
    }
}
