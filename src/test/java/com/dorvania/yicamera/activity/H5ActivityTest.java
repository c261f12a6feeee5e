package com.dorvania.yicamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's web page (H5Activity, opened from the camera settings with "path" and "uid", and from
 * About with "path" only): it loads the page it is given, and its JS bridge answers the page's
 * getDeviceInfo with the camera named by the uid extra.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    private DeviceInfo device;

    @After
    public void tearDown() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadsThePathAndTellsThePageWhichCamera() throws Exception {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("path", "https://h5.example/iot/index.html?#/echoShow")
                .putExtra("uid", device.UID);
        H5Activity page = Fixtures.open(H5Activity.class, intent);

        WebView web = webView(page.getWindow().getDecorView());
        assertEquals("https://h5.example/iot/index.html?#/echoShow", shadowOf(web).getLastLoadedUrl());

        JSONObject info = new JSONObject(page.new JsBridge().getDeviceInfo(""));
        assertEquals("TESTUID0001", info.getString("uid"));
        assertEquals("Hall", info.getString("nickname"));
    }

    @Test
    public void withoutACameraThePageGetsAnEmptyDeviceInfo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("path", "https://brand.example/terms/");
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();

        assertEquals("{}", page.new JsBridge().getDeviceInfo(""));
    }
}
