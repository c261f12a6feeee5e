package com.dorvania.yicamera.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.listener.StorePath;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.FileUtils;
import com.sun.net.httpserver.HttpServer;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.http.ApiClient;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the start-up (AppInitializer) registers for the modules that look it up: the album's
 * storage helper, so a snapshot saved as the players save it lands in the account's album folder
 * that the album reads; and the HTTP interceptor provider, whose interceptor tells of a request
 * the server does not know (404) on the module clients (ApiClient).
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpServicesTest {

    @Test
    public void aSavedSnapshotGoesIntoTheAlbumFolder() {
        Fixtures.signIn("user@example.com", "0");
        try {
            StorePath[] saved = new StorePath[1];
            FileNameUtils.saveBitmapWithWatermark(Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888), Boolean.FALSE,
                    RuntimeEnvironment.getApplication(), path -> saved[0] = path);
            assertTrue(Fixtures.await(() -> saved[0] != null, 15_000));
            File file = new File(saved[0].getPath());
            assertTrue(file.exists());
            assertTrue(file.getAbsolutePath(), file.getParent().equals(FileUtils.getExternalUserDirPath()));
        } finally {
            Fixtures.signOut();
        }
    }

    @Test
    public void aModuleClientToastsARequestTheServerDoesNotKnow() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        try {
            ApiClient client = new ApiClient(BaseApplication.getInstance().appComponent.serverInfo());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/missing";
            try (Response response = client.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertNotNull(response);
            }
            assertTrue(Fixtures.await(() -> ShadowToast.getTextOfLatestToast() != null, 5_000));
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/v1/missing 404"));
        } finally {
            server.stop(0);
        }
    }
}
