package com.syvolin.yistatistic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.analytics.ConfigHolder;
import app.report.ReportCallback;

import com.syvolin.yistatistic.self.httpengine.okHttpClient.CommonRequestBuilder;
import com.syvolin.yistatistic.self.httpengine.okHttpClient.HttpClientManager;
import com.syvolin.yistatistic.self.httpengine.okHttpClient.ReportSender;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Statistics reports (ReportSender as the JsonRequester): one GET to the region's log host at
 * /info.gif, the JSON as "data" beside the given params, the five common headers; the callback
 * hears success on 200 and failure otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportSenderTest {

    private Request seen;
    private final StringBuilder heard = new StringBuilder();

    private void report(int code) throws Exception {
        HttpClientManager.client = HttpClientManager.newClientBuilder().addInterceptor(chain -> {
            seen = chain.request();
            return new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(code).message("-")
                    .body(ResponseBody.create("", MediaType.get("image/gif"))).build();
        }).build();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "alice");
        new ReportSender().sendJson(params, "{\"ev\":\"a b&c\"}", new ReportCallback() {
            @Override public void onSuccess() { heard.append("success;"); }
            @Override public void onFailure() { heard.append("failure;"); }
        });
        for (int i = 0; i < 100 && heard.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportGoesToTheRegionsLogHostWithItsHeadersAndItsResultIsHeard() throws Exception {
        ConfigHolder.INSTANCE.applyRegion("USA");
        ConfigHolder.INSTANCE.setType("release");
        CommonRequestBuilder.setHeaders("android;120;1.2.0;a.b", "yihome/1.2.0 (M1; Android 14; en)");
        report(200);
        assertEquals("https://stats-us.example/info.gif", seen.url().newBuilder().query(null).build().toString());
        assertEquals("{\"ev\":\"a b&c\"}", seen.url().queryParameter("data"));
        assertEquals("alice", seen.url().queryParameter("uid"));
        assertEquals("GET", seen.method());
        assertEquals("ANDROID", seen.header("x-kamihome-appType"));
        assertEquals("release", seen.header("x-kamihome-packageType"));
        assertEquals("USA", seen.header("x-syvolin-appCountryCode"));
        assertEquals("android;120;1.2.0;a.b", seen.header("x-syvolin-appVersion"));
        assertEquals("yihome/1.2.0 (M1; Android 14; en)", seen.header("User-Agent"));
        assertEquals("success;", heard.toString());

        heard.setLength(0);
        report(500);
        assertEquals("failure;", heard.toString());
    }
}
