package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.syvolin.base.ui.SimpleDialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.lang.reflect.Proxy;

import api.yi.ApiCallback;
import api.yi.CloudApi;
import api.yi.HttpClientFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Scanning a camera's code (ScanCodeAddDevicesActivity, as the bind wait opens it): when the bind-key
 * request fails (the client hands every failure a null Bundle), the screen closes without going on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeAddDevicesActivityTest {

    private final CloudApi realClient = HttpClientFactory.appClient;

    @After
    public void restore() {
        HttpClientFactory.appClient = realClient;
    }

    @Test
    public void aFailedBindKeyRequestClosesTheScan() {
        // the app's cloud client, failing each bind-key request as HttpClientApiImpl does
        HttpClientFactory.appClient = (CloudApi) Proxy.newProxyInstance(CloudApi.class.getClassLoader(),
                new Class<?>[] {CloudApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getDeviceBindKey")) {
                        @SuppressWarnings("unchecked")
                        ApiCallback<String> callback = (ApiCallback<String>) args[2];
                        callback.onFailure(-10002, null);
                    }
                    return null;
                });
        ScanCodeAddDevicesActivity page = Robolectric.buildActivity(ScanCodeAddDevicesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanCodeAddDevicesActivity.class)
                        .putExtra("wifi_bindkey_flag", "1")).setup().get();

        page.handleResult(new Result("TESTDID0001", null, null, BarcodeFormat.QR_CODE));

        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aRefusedCodeIsExplainedOnTheOpenScanAndItsButtonClosesIt() {
        // the server refuses the scanned code with 55501, whose reason is shown in a dialog
        HttpClientFactory.appClient = (CloudApi) Proxy.newProxyInstance(CloudApi.class.getClassLoader(),
                new Class<?>[] {CloudApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getDeviceBindKey")) {
                        @SuppressWarnings("unchecked")
                        ApiCallback<String> callback = (ApiCallback<String>) args[2];
                        callback.onSuccess(200, "{\"code\":55501}");
                    }
                    return null;
                });
        ScanCodeAddDevicesActivity page = Robolectric.buildActivity(ScanCodeAddDevicesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanCodeAddDevicesActivity.class)
                        .putExtra("wifi_bindkey_flag", "1")).setup().get();

        page.handleResult(new Result("TESTDID0001", null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        SimpleDialogFragment reason = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleDialogFragment) {
                reason = (SimpleDialogFragment) f;
            }
        }
        assertNotNull(reason);
        reason.getDialog().findViewById(R.id.y1).performClick();
        assertTrue(page.isFinishing());
    }
}
