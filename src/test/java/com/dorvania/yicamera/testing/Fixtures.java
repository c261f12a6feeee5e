package com.dorvania.yicamera.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ServerUrls;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DevicesManager;
import com.google.firebase.provider.FirebaseInitProvider;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * The set-up that the screen tests share: a known camera in the user's device list, a signed-in
 * user, a camera's cloud plan as CloudManager keeps it, Firebase as the manifest's provider starts it, a screen opened (given the camera's uid) and
 * a tap that must start another, a list row as its adapter makes it, a name server that answers the fallback resolvers, and waits that run the main
 * looper until a background answer has come (bounded in real time: Robolectric's clock stands still
 * while the looper idles).
 */
public final class Fixtures {

    public static final String UID = "TESTUID0001";
    public static final String DID = "TESTDID0001";

    private Fixtures() {
    }

    /** Puts a camera of this model in the device list, as the device-list request would. */
    public static DeviceInfo addCamera(String model) {
        DeviceInfo device = new DeviceInfo();
        device.UID = UID;
        device.DID = DID;
        device.model = model;
        DevicesManager.getInstance().devices.add(device);
        return device;
    }

    public static void removeCamera(DeviceInfo device) {
        DevicesManager.getInstance().devices.remove(device);
    }

    /**
     * Gives a camera a bound cloud plan in service for a day (work mode 1: all-day recording), as
     * the cloud list request keeps it in CloudManager.
     */
    public static void addCloudPlan(String uid, int workMode) throws Exception {
        cloudInfos().put(uid, new DeviceCloudInfo("B1", 1, 0, 1, "", uid, 1, workMode,
                System.currentTimeMillis() + 86_400_000L, 1L, "O1", 0.0, 1, 1, 1L, "", 1, 1L, 0L, 10, 20, 1, 1L,
                0, 0L, 0L, 1, 1, 0, 0, false, 30));
    }

    public static void removeCloudPlan(String uid) throws Exception {
        cloudInfos().remove(uid);
    }

    /** Signs a user in with a session token, as the login screens store it. */
    public static User signIn(String account, String userType) {
        User user = AccountManager.getInstance().getUser();
        user.setUserAccount(account);
        user.setUserToken("token0001");
        user.setUserTokenSecret("secret0001");
        user.setUserType(userType);
        return user;
    }

    public static void signOut() {
        AccountManager.getInstance().getUser().logout();
    }

    /** The cloud plans CloudManager keeps by camera uid (as its device-cloud request fills them). */
    public static Map<String, DeviceCloudInfo> cloudInfos() throws Exception {
        Field f = CloudManager.class.getDeclaredField("deviceCloudInfos");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, DeviceCloudInfo> map = (Map<String, DeviceCloudInfo>) f.get(CloudManager.getDefaultInstance());
        return map;
    }

    /** Starts Firebase as the manifest's content provider does when the app starts. */
    public static void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.dorvania.yicamera.firebaseinitprovider");
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.nanoTime() + millis * 1_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Waits up to 20 s for a toast with this text while the main looper's clock moves on a second
     * a round (for answers the camera link times out on its own thread), then checks it came.
     */
    public static void awaitToastWhileTheClockRuns(String text) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.nanoTime() < end) {
            LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Waits up to 60 s for a toast and returns its text (null when none came). */
    public static CharSequence awaitToast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null, 60_000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A screen given the camera's uid alone, brought to resumed, with the main looper idled after. */
    public static <T extends Activity> T open(Class<T> page, String uid) {
        return open(page, new Intent(RuntimeEnvironment.getApplication(), page).putExtra("uid", uid));
    }

    public static <T extends Activity> T open(Class<T> page, Intent intent) {
        T screen = Robolectric.buildActivity(page, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps a view of a page, checks that it starts this screen and returns the intent it started. */
    public static Intent tap(Activity page, int view, Class<? extends Activity> screen) {
        page.findViewById(view).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The row at this position as the list's adapter creates and binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * A name server on this machine, as the app's fallback resolvers ask theirs: it answers each
     * name it is sent with this reply and notes the name in asked. Returns its port.
     */
    public static int nameServer(String reply, List<String> asked) throws IOException {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (ServerSocket s = server) {
                while (true) {
                    try (Socket c = s.accept()) {
                        byte[] buf = new byte[256];
                        asked.add(new String(buf, 0, c.getInputStream().read(buf), StandardCharsets.UTF_8));
                        c.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    /**
     * FileProvider keeps the roots it first read in a static map, and every Robolectric test has its
     * own storage folders: let it read this test's roots.
     */
    public static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The US gateway's cloud plan list, answered on this machine with these plans (a JSON array);
     * close() stops it and points the app back at its own gateway.
     */
    public static AutoCloseable cloudPlans(String plans) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v5/orderpayment/products", ex -> {
            byte[] body = ("{\"code\":\"20000\",\"data\":" + plans + "}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String gateway = ServerUrls.platformGwUsUrl;
        ServerUrls.platformGwUsUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return () -> {
            ServerUrls.platformGwUsUrl = gateway;
            server.stop(0);
        };
    }

    /** A local cloud gateway (see cloudGateway): the requests it got, as "METHOD /path?query". */
    public static final class CloudGateway implements AutoCloseable {
        public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        private HttpServer server;
        private cloud.jalvovia.CloudService previous;

        /** The gateway's address, e.g. for an upload address that it hands out. */
        public String url() {
            return "http://127.0.0.1:" + server.getAddress().getPort();
        }

        /** The request to this path, or null. */
        public String request(String path) {
            for (String r : requests) {
                if (r.split(" ")[1].split("\\?")[0].equals(path)) return r;
            }
            return null;
        }

        @Override
        public void close() {
            CloudManager.instance.cloudApi = previous;
            server.stop(0);
        }
    }

    /**
     * Points CloudManager's requests (CloudService and its CloudApiService, over HTTP) at a local
     * gateway that answers each path in answers with that data, as the server wraps it
     * ({"code":20000,"data":...}); other paths answer code 50000.
     */
    public static CloudGateway cloudGateway(Map<String, String> answers) throws Exception {
        CloudGateway gateway = new CloudGateway();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            gateway.requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            String data = answers.get(ex.getRequestURI().getPath());
            byte[] body = (data == null ? "{\"code\":50000}" : "{\"code\":20000,\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        gateway.server = server;
        cloud.jalvovia.CloudApiService api = new retrofit2.Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build().create(cloud.jalvovia.CloudApiService.class);
        cloud.jalvovia.CloudService service = new cloud.jalvovia.CloudService();
        Field f = cloud.jalvovia.CloudService.class.getDeclaredField("api$delegate");
        f.setAccessible(true);
        f.set(service, kotlin.LazyKt.lazyOf(api));
        gateway.previous = CloudManager.instance.cloudApi;
        CloudManager.instance.cloudApi = service;
        return gateway;
    }
}
