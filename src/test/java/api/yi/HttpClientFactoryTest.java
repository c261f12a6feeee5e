package api.yi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.http.ApiClient;
import com.syvolin.base.http.ServerInfo;

import app.config.CountryManager;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The module HTTP clients (ApiClient, BabyHttp) built on the app's server info: once the app has
 * registered its headers, such a client is built and each of its requests carries the user agent,
 * the app-version header and the country code that the app's own clients send.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientFactoryTest {

    @Test
    public void aModuleClientSendsTheAppsHeaders() throws Exception {
        HttpClientFactory.registerAppHeaders(RuntimeEnvironment.getApplication());
        ServerInfo serverInfo = BaseApplication.getInstance().appComponent.serverInfo();

        OkHttpClient client = ApiClient.buildHttpClient(serverInfo);

        // the request stops at the end of the chain, with the headers the client's interceptors added
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient recording = client.newBuilder().addInterceptor(chain -> {
            sent.set(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        recording.newCall(new Request.Builder().url("https://api.example/ping").build()).execute().close();

        Request request = sent.get();
        assertNotNull(request.header("User-Agent"));
        assertEquals(serverInfo.getConfig().getUserAgent(), request.header("User-Agent"));
        String appVersion = request.header(HttpClientFactory.APP_VERSION_KEY);
        assertNotNull(appVersion);
        assertEquals(true, appVersion.startsWith("android"));
        assertEquals(CountryManager.getCountryCode(), request.header("x-syvolin-appCountryCode"));
    }
}
