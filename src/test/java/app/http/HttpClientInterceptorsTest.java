package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.util.ObjectRegistry;

import interceptor.CheckArgsInterceptor;
import provider.HttpInterceptorProvider;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's HTTP clients (HttpClientFactory): a JSON answer without "data" gets its other fields
 * as "data" (the headers every request carries: api.yi.HttpClientFactoryTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientInterceptorsTest {

    private String call(Interceptor interceptor, String answer) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(answer, MediaType.get("application/json"))).build()).build();
        try (Response response = client.newCall(new Request.Builder().url("https://api.example/v1/x").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void answersWithoutDataCarryTheirFieldsAsData() throws Exception {
        JSONObject wrapped = new JSONObject(call(new BodyWrapInterceptor(), "{\"code\":\"20000\",\"count\":3}"));
        assertEquals("20000", wrapped.getString("code"));
        assertEquals(3, wrapped.getJSONObject("data").getInt("count"));
        assertEquals(false, wrapped.getJSONObject("data").has("code"));

        JSONObject kept = new JSONObject(call(new BodyWrapInterceptor(), "{\"code\":\"20000\",\"data\":[1]}"));
        assertEquals(1, kept.getJSONArray("data").getInt(0));
        assertEquals("plain text", call(new BodyWrapInterceptor(), "plain text"));
    }

    @Test
    public void aClientForTheServerCarriesTheProvidersExtraInterceptor() {
        ObjectRegistry.INSTANCE.register(InterceptorProvider.class, new HttpInterceptorProvider());
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.getConfig().setUserAgent("agent");
        serverInfo.getConfig().setCommonHeader("header");
        serverInfo.getConfig().setCountryCode("US");

        OkHttpClient client = HttpClientFactory.INSTANCE.createClient(serverInfo);

        assertTrue(client.interceptors().stream().anyMatch(it -> it instanceof CheckArgsInterceptor));
    }
}
