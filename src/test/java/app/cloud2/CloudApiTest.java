package app.cloud2;

import static org.junit.Assert.assertEquals;

import app.config.CountryManager;
import app.config2.ServerUrls;
import com.dorvania.yicamera.util.HmacUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Where the app's own cloud requests go and how they are signed (CloudApi: the device list, binding,
 * firmware upgrade, push binding): the gateway and the vmanager host of the user's server region
 * (China, USA, EU, and Singapore for every other region); the hmac over "key=value" pairs joined by
 * "&" in the order the request puts them, or in key order for the sorted requests.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudApiTest {

    private static final String KEY = "tok&sec";

    private final String server = CountryManager.serverCode;
    private final AsyncHttpClient client = CloudApi.httpClient;

    @After
    public void restore() {
        CountryManager.serverCode = server;
        CloudApi.httpClient = client;
    }

    private static String gateway(String region) {
        CountryManager.serverCode = region;
        return new CloudApi("tok", "sec").getServerUrl("/v2/devices/list");
    }

    private static String vmanager(String region) {
        CountryManager.serverCode = region;
        return new CloudApi("tok", "sec").getVmanagerUrl("/vmanager/upgrade");
    }

    @Test
    public void eachServerRegionHasItsOwnHosts() {
        assertEquals(ServerUrls.platformGwUrl + "/v2/devices/list", gateway(CountryManager.REGION_CHN));
        assertEquals(ServerUrls.platformGwUsUrl + "/v2/devices/list", gateway(CountryManager.REGION_USA));
        assertEquals(ServerUrls.platformGwEuUrl + "/v2/devices/list", gateway(CountryManager.REGION_EU));
        assertEquals(ServerUrls.platformGwSgUrl + "/v2/devices/list", gateway(CountryManager.REGION_KOR));

        assertEquals(ServerUrls.platformApiAltUrl + "/vmanager/upgrade", vmanager(CountryManager.REGION_CHN));
        assertEquals(ServerUrls.platformApiUsAltUrl + "/vmanager/upgrade", vmanager(CountryManager.REGION_USA));
        assertEquals(ServerUrls.platformApiDeAltUrl + "/vmanager/upgrade", vmanager(CountryManager.REGION_EU));
        assertEquals(ServerUrls.platformApiSgAltUrl + "/vmanager/upgrade", vmanager(CountryManager.REGION_JPN));
    }

    @Test
    public void theHmacCoversTheParametersAsTheRequestOrdersThem() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", "alice");
        params.put("token", "tok");
        assertEquals(HmacUtils.signWithKey("seq=1&userid=alice&token=tok", KEY), new CloudApi("tok", "sec").signParams(params, KEY));
        assertEquals(HmacUtils.signWithKey("", KEY), new CloudApi("tok", "sec").signParams(new LinkedHashMap<>(), KEY));

        TreeMap<String, String> sorted = new TreeMap<>();
        sorted.put("userid", "alice");
        sorted.put("appPlatform", "android");
        sorted.put("seq", "1");
        assertEquals(HmacUtils.signWithKey("appPlatform=android&seq=1&userid=alice", KEY), CloudApi.signSortedParams(sorted, KEY));
    }

    @Test
    public void theInterfaceRequestSignsTheParametersItSends() {
        RequestParams[] sent = new RequestParams[1];
        CloudApi.httpClient = new AsyncHttpClient() {
            @Override
            public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
                sent[0] = params;
                return null;
            }
        };
        new CloudApi("tok", "sec").requestInterface(new RequestParams("userid", "alice"), null);
        assertEquals("userid=alice&HMAC=" + HmacUtils.signWithKey("userid=alice", KEY), sent[0].toString());
    }
}
