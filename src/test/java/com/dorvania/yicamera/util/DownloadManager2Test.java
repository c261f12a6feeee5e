package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvolin.yistatistic.self.httpengine.okHttpClient.HttpClientManager;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A resumed download: the part already on disk is kept only when the server answers the range. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    @Test
    public void aServerThatIgnoresTheRangeReplacesThePartialFile() throws Exception {
        // the app's own client: a test before this one may have swapped it for its stand-in
        HttpClientManager.initClient();
        byte[] whole = "0123456789".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, whole.length);
            ex.getResponseBody().write(whole);
            ex.close();
        });
        server.start();
        File file = File.createTempFile("download", ".aac");
        try {
            Files.write(file.toPath(), "0123".getBytes(StandardCharsets.UTF_8));
            DownloadManager2.DownloadTask task = new DownloadManager2.DownloadTask(new DownloadManager2.DownloadCallback() {
                @Override public void onProgressUpdate(int progress) { }
                @Override public void onDownloadComplete() { }
                @Override public void onFailure(long downloadedBytes) { }
            });
            assertTrue(task.doInBackground("http://127.0.0.1:" + server.getAddress().getPort() + "/voice.aac", file.getPath()));
            assertEquals("0123456789", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
            file.delete();
        }
    }
}
