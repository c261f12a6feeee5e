package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;

import java.lang.reflect.Proxy;

import api.yi.ApiCallback;
import app.config2.DeviceVersions;
import api.yi.CloudApi;
import api.yi.HttpClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Entering the Wi-Fi for a camera (ConfigWifiActivity as the reset steps open it for a Wi-Fi bind):
 * the page fills the phone's network and its remembered password and warns of a 5 GHz name; next
 * refuses an empty network name and a non-ASCII password, asks before going on without a password,
 * and opens the QR page with the network and password, remembering the password for that network;
 * for a sound-wave bind it first fetches a bind key and opens the sound-wave tip page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigWifiActivityTest {

    private static final String KEY = "WIFI_NAME_PWD_";

    @Before
    public void phoneWithLocation() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private final CloudApi realClient = HttpClientFactory.appClient;
    private final String lastNetwork = DeviceVersions.EMPTY_TEXT;

    @After
    public void forgetPasswords() {
        HttpClientFactory.appClient = realClient;
        // what the QR step remembers of this page lives in statics the next test class would see
        DeviceVersions.initialized = false;
        DeviceVersions.EMPTY_TEXT = lastNetwork;
        SecurePreferences.getDefault().remove(KEY + "home-5G");
        SecurePreferences.getDefault().remove(KEY + "home");
    }

    private static void onWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static ConfigWifiActivity open() {
        // as ResetDeviceNextActivity opens it for a Wi-Fi bind
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigWifiActivity.class)
                .putExtra("INTENT_FROM", "reset")
                .putExtra("BIND_TYPE", "WiFi绑定");
        return Robolectric.buildActivity(ConfigWifiActivity.class, intent).setup().get();
    }

    private static void next(ConfigWifiActivity page) {
        page.findViewById(R.id.x8).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRememberedNetworkIsFilledWarnedOfAndSentToTheQrPage() {
        SecurePreferences.getDefault().putString(KEY + "home-5G", "secret");
        onWifi("home-5G");
        ConfigWifiActivity page = open();

        assertEquals("home-5G", ((android.widget.TextView) page.findViewById(R.id.Ol)).getText().toString());
        assertEquals("secret", ((EditText) page.findViewById(R.id.Pl)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.YO).getVisibility());

        next(page);
        Intent qr = shadowOf(page).getNextStartedActivity();
        assertEquals(GenerateAndScanBarcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("home-5G", qr.getStringExtra("wifiName"));
        assertEquals("secret", qr.getStringExtra("wifiPassword"));
    }

    @Test
    public void withoutANetworkThereIsNo5GHzWarningAndNextAsksForAName() {
        ConfigWifiActivity page = open();
        // no network, so no 5 GHz warning either
        assertEquals(View.GONE, page.findViewById(R.id.YO).getVisibility());
        ShadowToast.reset();

        next(page);

        assertEquals(page.getString(R.string.uH2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aNonAsciiPasswordIsRefused() {
        onWifi("home");
        ConfigWifiActivity page = open();
        ((EditText) page.findViewById(R.id.Pl)).setText("café");
        ShadowToast.reset();

        next(page);

        assertEquals(page.getString(R.string.xH2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordGoesOnOnlyOnceConfirmedAndIsRememberedEmpty() {
        SecurePreferences.getDefault().putString(KEY + "home", "old");
        onWifi("home");
        ConfigWifiActivity page = open();
        ((EditText) page.findViewById(R.id.Pl)).setText("");

        next(page);
        assertNull(shadowOf(page).getNextStartedActivity());
        SimpleDialogFragment ask = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        ask.getView().findViewById(R.id.x1).performClick();

        Intent qr = shadowOf(page).getNextStartedActivity();
        assertEquals(GenerateAndScanBarcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("", qr.getStringExtra("wifiPassword"));
        assertEquals("", SecurePreferences.getDefault().getString(KEY + "home"));
    }

    @Test
    public void aSoundWaveBindFetchesTheBindKeyAndOpensTheSoundTip() {
        // the app's cloud client, handing out a bind key
        HttpClientFactory.appClient = (CloudApi) Proxy.newProxyInstance(CloudApi.class.getClassLoader(),
                new Class<?>[] {CloudApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("requestBindKey")) {
                        @SuppressWarnings("unchecked")
                        ApiCallback<String> callback = (ApiCallback<String>) args[2];
                        callback.onSuccess(20000, "BK9");
                    }
                    return null;
                });
        onWifi("home");
        // as ResetDeviceNextActivity opens it for a sound-wave bind
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigWifiActivity.class)
                .putExtra("INTENT_FROM", "reset")
                .putExtra("BIND_TYPE", "声波绑定");
        ConfigWifiActivity page = Robolectric.buildActivity(ConfigWifiActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.Pl)).setText("secret");

        next(page);

        Intent tip = shadowOf(page).getNextStartedActivity();
        assertEquals(WavTipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("BK9", tip.getStringExtra("bindkey"));
        assertEquals("home", tip.getStringExtra("wifiName"));
        assertEquals("secret", tip.getStringExtra("wifiPassword"));
    }
}
