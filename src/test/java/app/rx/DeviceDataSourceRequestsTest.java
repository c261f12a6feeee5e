package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.config2.ServerUrls;
import app.net.HttpClients;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraVoicePackage;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.VoicePackage;
import com.dorvania.yicamera.testing.Fixtures;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.syvolin.base.BaseApplication;
import com.syvolin.yiplayer.ui.VoicePackageListType;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's device data source (DeviceDataSourceImpl, as the player and device pages get it from
 * the app component) asks the server what its callers want, answered here by a local gateway: the
 * voice packages, a package's file and its binding (the live view's voice-package dialog), a 4G
 * camera's sleep time (its type × 5 minutes before the live view sleeps), the alert switch (the
 * panorama and the cloud prompt read its video flag) and the end of a time-lapse.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataSourceRequestsTest {

    private HttpServer server;
    private final List<String> asked = new ArrayList<>();
    private String gateway;
    private OkHttpClient apiClient;
    private DeviceInfo device;
    private CameraService source;

    /** A local gateway answering each path with its reply, for the region gateway and the API host. */
    @Before
    public void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/device/voice/packages", "{\"code\":\"20000\",\"data\":[{\"vaKey\":2,\"vaName\":\"english\"}]}");
        answer("/cms/v8/device/language/getFileUrl", "{\"code\":\"20000\",\"data\":{\"uploadUrl\":\"http://files.example/en.bin\",\"md5Code\":\"abc\"}}");
        answer("/device/language/setting", "{\"code\":\"20000\"}");
        answer("/devices/sleep/get", "{\"code\":20000,\"data\":{\"type\":2}}");
        answer("/v2/alert/get_push", "{\"code\":20000,\"data\":{\"pushflag\":\"1\",\"uploadflag\":\"0\"}}");
        answer("/v5/cloud/memomotions/latest", "{\"code\":20000}");
        server.start();
        int port = server.getAddress().getPort();
        gateway = ServerUrls.platformGwUsUrl;
        ServerUrls.platformGwUsUrl = "http://127.0.0.1:" + port;
        // the API host (ApiRequests) is a fixed name: its client sends it to the same gateway
        apiClient = HttpClients.INSTANCE.getClient();
        setApiClient(apiClient.newBuilder().dns(Dns.SYSTEM).addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())).build());

        Fixtures.signIn("user@example.com", "0");
        Context context = RuntimeEnvironment.getApplication();
        AccountManager.getInstance().registerMiPush(context);
        device = Fixtures.addCamera("h30ga");
        source = BaseApplication.getInstance().appComponent.deviceDataSource();
    }

    @After
    public void stopGateway() throws Exception {
        Fixtures.removeCamera(device);
        Fixtures.signOut();
        setApiClient(apiClient);
        ServerUrls.platformGwUsUrl = gateway;
        server.stop(0);
    }

    private void answer(String path, String reply) {
        server.createContext(path, ex -> {
            asked.add(ex.getRequestURI().getPath());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }

    private static void setApiClient(OkHttpClient client) throws Exception {
        Field f = HttpClients.class.getDeclaredField("mOkHttpClient");
        f.setAccessible(true);
        f.set(null, client);
    }

    /** Collects what the source answers, as its callers' observers receive it. */
    private static final class Answer<T> extends CommonObserver<T> {
        final List<T> values = new ArrayList<>();
        boolean done;

        @Override
        public void onNext(T t) {
            values.add(t);
        }

        @Override
        public void onComplete() {
            done = true;
        }

        T await() {
            assertTrue(Fixtures.await(() -> done, 15_000));
            assertEquals(1, values.size());
            return values.get(0);
        }
    }

    @Test
    public void theVoicePackageDialogGetsThePackagesTheirFileAndTheBinding() {
        Answer<JSONObject> packages = new Answer<>();
        source.fetchDeviceConfig(Fixtures.DID, false, packages);
        // the dialog reads "data" as its list of packages
        ArrayList<VoicePackage> list = new Gson().fromJson(packages.await().optString("data"), new VoicePackageListType().getType());
        assertEquals(2, list.get(0).vaKey);

        Answer<JSONObject> file = new Answer<>();
        source.fetchFileList(Fixtures.DID, 2, "en", true, file);
        CameraVoicePackage pkg = new Gson().fromJson(file.await().toString(), CameraVoicePackage.class);
        assertEquals("http://files.example/en.bin", pkg.uploadUrl);
        assertEquals("abc", pkg.md5Code);

        Answer<JSONObject> bound = new Answer<>();
        source.downloadFile(Fixtures.DID, 2, "english", bound);
        assertEquals("20000", bound.await().optString("code"));
        assertEquals(List.of("/device/voice/packages", "/cms/v8/device/language/getFileUrl", "/device/language/setting"), asked);
    }

    @Test
    public void theSleepTimeAlertSwitchAndTimeLapseEndAreAskedOfTheServer() {
        Answer<Integer> sleep = new Answer<>();
        source.fetchStatusCode(Fixtures.UID, sleep);
        // the live view sleeps after type × 5 minutes: 10
        assertEquals(10, sleep.await() * 5);

        Answer<AlertSwitchInfo> alert = new Answer<>();
        source.fetchAlertSwitch("user@example.com", Fixtures.UID, alert);
        assertEquals("1", alert.await().mIsVideo);

        Answer<Boolean> stopped = new Answer<>();
        source.updateStatus(Fixtures.UID, "5", stopped);
        assertTrue(stopped.await());
        assertEquals(List.of("/devices/sleep/get", "/v2/alert/get_push", "/v5/cloud/memomotions/latest"), asked);
    }
}
