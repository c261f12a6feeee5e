package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import android.os.Looper;
import android.os.SystemClock;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import app.config2.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The bind polling after the camera scanned the QR code (ConnectionForBarcodeActivity as the QR page
 * opens it): while the server answers "still binding" the page asks again; a failed bind turns the
 * page into the failure screen, whose button starts over from the reset step; a bound camera gets
 * the success page (stored as newly bound), whose next ends the adding.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPollingTest {

    private final CloudApi realClient = HttpClientFactory.appClient;
    private int asked;
    private DeviceInfo camera;

    @After
    public void restore() {
        HttpClientFactory.appClient = realClient;
        if (camera != null) {
            // the device list and the stored flags would reach the next test class in this JVM
            Fixtures.removeCamera(camera);
            SecurePreferences prefs = SecurePreferences.getDefault();
            for (String key : new String[] {"IsNewBind" + camera.UID, "IsNewBindFlow", "NEW_BIND_DEVICE_LIST",
                    "freeze_time_start" + camera.UID, "freeze_try_times" + camera.UID,
                    "DEVICE_BIND_TIME_PREFIX_" + camera.UID, camera.UID + AppConfig.applyRegionSuffix("ALARM_FREQUENCY"),
                    "app_bind_device_time", "PREF_KEY_SHOW_FREE_CLOUD" + camera.UID}) {
                prefs.remove(key);
            }
        }
    }

    private static ConnectionForBarcodeActivity open() {
        // as the QR page opens it once the user heard the camera
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectionForBarcodeActivity.class)
                .putExtra("switchWifi", false)
                .putExtra("sim4G", false)
                .putExtra("bindkey", "BK123")
                .putExtra("INTENT_FROM", "reset")
                .putExtra("BIND_TYPE", "WiFi绑定");
        return Robolectric.buildActivity(ConnectionForBarcodeActivity.class, intent).setup().get();
    }

    private static CheckResult2 answer(int ret, int checkAfter) {
        CheckResult2 result = new CheckResult2();
        result.ret = ret;
        result.checkAfter = checkAfter;
        result.retryCount = -1;
        return result;
    }

    /** The app's cloud client, answering the bind-key checks in turn; every other request fails. */
    private void serverAnswers(CheckResult2... answers) {
        Deque<CheckResult2> left = new ArrayDeque<>(Arrays.asList(answers));
        HttpClientFactory.appClient = (CloudApi) Proxy.newProxyInstance(CloudApi.class.getClassLoader(),
                new Class<?>[] {CloudApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("checkBindKey")) {
                        asked++;
                        @SuppressWarnings("unchecked")
                        ApiCallback<CheckResult2> callback = (ApiCallback<CheckResult2>) args[1];
                        callback.onSuccess(20000, left.poll());
                    } else if (args != null && args.length > 0 && args[args.length - 1] instanceof ApiCallback) {
                        // every other request fails, as with no server
                        ((ApiCallback<?>) args[args.length - 1]).onFailure(-1, null);
                    }
                    return null;
                });
    }

    @Test
    public void stillBindingAsksAgainAndAFailedBindOffersToStartOver() {
        // still binding, ask in 8 s; then: the bind key timed out
        serverAnswers(answer(0, 8), answer(-3, 0));
        ConnectionForBarcodeActivity page = open();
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

    @Test
    public void aBoundCameraShowsTheSuccessPageIsMarkedNewAndNextEndsTheAdding() {
        camera = Fixtures.addCamera("h30ga");
        camera.showDid = "TESTDID0001";
        CheckResult2 bound = answer(1, 0);
        bound.uid = camera.UID;
        serverAnswers(bound);

        ConnectionForBarcodeActivity page = open();
        // the device list, abilities and offer checks fail off the main thread (no server)
        long end = System.nanoTime() + 30_000_000_000L;
        while (!SecurePreferences.getDefault().getBoolean("IsNewBind" + camera.UID) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            // the answers come from other threads, in real time
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }

        assertEquals(1, asked);
        assertEquals(View.VISIBLE, page.findViewById(R.id.VL0).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.GE).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.E5).getVisibility());
        assertTrue(SecurePreferences.getDefault().getBoolean("IsNewBind" + camera.UID));
        assertTrue(SecurePreferences.getDefault().getString("NEW_BIND_DEVICE_LIST").startsWith(camera.UID + ","));

        assertEquals(View.VISIBLE, page.findViewById(R.id.X90).getVisibility());
        page.findViewById(R.id.X90).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the name left as it is, next ends the adding
        assertTrue(page.isFinishing());
    }

    @Test
    public void aScannedCameraShowsTheSuccessPage() {
        camera = Fixtures.addCamera("h30ga");
        camera.showDid = "TESTDID0001";
        serverAnswers();
        // as the 4G scan-bind opens it outside China once the server took the scanned camera
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectionForBarcodeActivity.class)
                .putExtra("sim4G", true)
                .putExtra("show_did", camera.showDid)
                .putExtra("INTENT_FROM", "4G连接");
        ConnectionForBarcodeActivity page = Robolectric.buildActivity(ConnectionForBarcodeActivity.class, intent).setup().get();
        // the white-list check fails off the main thread (no server), then the success page shows
        long end = System.nanoTime() + 30_000_000_000L;
        while (page.findViewById(R.id.VL0).getVisibility() != View.VISIBLE && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }

        assertEquals(View.VISIBLE, page.findViewById(R.id.VL0).getVisibility());
    }
}
