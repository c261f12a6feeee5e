package com.dorvania.yicamera.activity.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvania.yicamera.activity.n10.core.SocketMessage;
import com.dorvania.yicamera.activity.n10.core.SocketSession;
import com.dorvania.yicamera.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The camera's firmware upload over its hotspot: the file's length is announced first, and when
 * the camera asks for the file it gets exactly that many bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class ApUpdateFirmwareActivityTest {

    @Test
    public void theCameraGetsExactlyTheAnnouncedNumberOfBytes() throws Exception {
        String did = "TESTDID0001";
        // a firmware file whose size is not a whole number of 1024-byte chunks
        File dir = new File(FileUtils.getCacheRootPath(RuntimeEnvironment.getApplication()), did.substring(3, 5));
        dir.mkdirs();
        int size = 40 * 1024 + 300;
        try (FileOutputStream out = new FileOutputStream(new File(dir, "2.0.1"))) {
            out.write(new byte[size]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApUpdateFirmwareActivity.class).putExtra("did", did);
        ApUpdateFirmwareActivity page = Robolectric.buildActivity(ApUpdateFirmwareActivity.class, intent).create().get();
        // the camera's hotspot is not here: the session is opened on a local socket instead
        page.mHandler.removeMessages(ApUpdateFirmwareActivity.MSG_START);

        try (ServerSocket camera = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket socket = new Socket(InetAddress.getLoopbackAddress(), camera.getLocalPort())) {
            SocketSession session = new SocketSession(socket);
            page.onSessionOpened(session);
            assertTrue(session.take().content.contains("\"length\": \"" + size + "\""));

            page.onDataReceived(session, "{\"operator\": \"ap_update_name\"}".getBytes());
            int sent = 0;
            for (SocketMessage chunk : session.messageQueue) {
                sent += chunk.data.length;
            }
            assertEquals(size, sent);
        }
    }
}
