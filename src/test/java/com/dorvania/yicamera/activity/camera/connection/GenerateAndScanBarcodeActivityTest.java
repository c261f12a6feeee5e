package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.PcmUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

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
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The QR code the phone shows for the camera to scan (GenerateAndScanBarcodeActivity as the Wi-Fi
 * page opens it): once the server hands out a bind key, the code carries that key, the network name
 * and the (scrambled) password, and next is enabled; a tap on the code shows it full screen, and back
 * first leaves the full screen, then the page; next goes on to the bind wait (with the key) only
 * once the user ticked that the camera spoke, else it says so; when the key cannot be had, the page asks once more
 * and then offers retry or quit.
 */
@RunWith(RobolectricTestRunner.class)
// the host has no sound-wave library (the code falls back to the retry dialog without it); PcmUtil is
// instrumented in robolectric.properties
public class GenerateAndScanBarcodeActivityTest {

    private final CloudApi realClient = HttpClientFactory.appClient;
    private int asked;

    @After
    public void restore() {
        HttpClientFactory.appClient = realClient;
        PcmUtil.initialized = false;
    }

    /** The app's cloud client, answering each bind-key request with the given key (null: a failure). */
    private void serverAnswers(String bindKey) {
        HttpClientFactory.appClient = (CloudApi) Proxy.newProxyInstance(CloudApi.class.getClassLoader(),
                new Class<?>[] {CloudApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("requestBindKey")) {
                        asked++;
                        @SuppressWarnings("unchecked")
                        ApiCallback<String> callback = (ApiCallback<String>) args[2];
                        if (bindKey == null) {
                            callback.onFailure(-10002, null);
                        } else {
                            callback.onSuccess(20000, bindKey);
                        }
                    }
                    return null;
                });
    }

    private static GenerateAndScanBarcodeActivity open() {
        // the phone is on the home Wi-Fi, so the page has no Wi-Fi warning to show
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateAndScanBarcodeActivity.class)
                .putExtra("wifiName", "home")
                .putExtra("wifiPassword", "secret")
                .putExtra("INTENT_FROM", "reset")
                .putExtra("BIND_TYPE", "WiFi绑定");
        return Robolectric.buildActivity(GenerateAndScanBarcodeActivity.class, intent).setup().get();
    }

    @Test
    public void theCodeCarriesTheBindKeyAndTheNetwork() throws Exception {
        serverAnswers("BK123");
        // as if the sound-wave library had loaded (instrumented, its native generator does nothing)
        PcmUtil.initialized = true;
        GenerateAndScanBarcodeActivity page = open();

        Bitmap code = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.v5)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();

        String name = Base64.encodeToString("home".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String plain = Base64.encodeToString("secret".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertTrue(text, text.startsWith("b=BK123&s=" + name + "&p="));
        assertNotEquals(plain, text.substring(text.indexOf("&p=") + 3));
        assertTrue(page.findViewById(R.id.X90).isEnabled());
    }

    @Test
    public void withoutABindKeyItAsksOnceMoreThenOffersRetryOrQuit() {
        serverAnswers(null);
        GenerateAndScanBarcodeActivity page = open();
        ShadowLooper.idleMainLooper();

        assertEquals(2, asked);
        assertFalse(page.findViewById(R.id.X90).isEnabled());
        SimpleDialogFragment dialog = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        dialog.getView().findViewById(R.id.y1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTapShowsTheCodeFullScreenAndBackLeavesItFirst() {
        serverAnswers("BK123");
        PcmUtil.initialized = true;
        GenerateAndScanBarcodeActivity page = open();
        View full = page.findViewById(R.id.w5);
        assertEquals(View.GONE, full.getVisibility());

        page.findViewById(R.id.v5).performClick();
        assertEquals(View.VISIBLE, full.getVisibility());

        page.onBackPressed();
        assertEquals(View.GONE, full.getVisibility());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void nextGoesOnToTheBindWaitOnlyOnceTheCameraWasHeard() {
        serverAnswers("BK123");
        PcmUtil.initialized = true;
        GenerateAndScanBarcodeActivity page = open();
        View next = page.findViewById(R.id.X90);

        next.performClick();
        ShadowLooper.idleMainLooper();
        boolean told = false;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            told |= f instanceof SimpleDialogFragment;
        }
        assertTrue(told);
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.W21).performClick();
        next.performClick();
        Intent wait = shadowOf(page).getNextStartedActivity();
        assertEquals(ConnectionForBarcodeActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals("BK123", wait.getStringExtra("bindkey"));
        assertTrue(page.isFinishing());
    }
}
