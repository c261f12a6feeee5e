package com.dorvania.yicamera.activity.camera.share;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.config2.ServerUrls;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.deviceshare.DeviceShareSearchUserInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sharing a camera with another account: the found account's dialog sends the invitation from its
 * button (h9), the one its caller hands the dialog first, as the dialog's left (confirming) action.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShare2YiAccountActivityTest {

    private DeviceInfo device;
    private HttpServer server;
    private String gateway;

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        Fixtures.signOut();
        if (server != null) {
            ServerUrls.platformGwUsUrl = gateway;
            server.stop(0);
        }
    }

    @Test
    public void theFoundAccountsButtonSendsTheInvitation() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            asked.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        gateway = ServerUrls.platformGwUsUrl;
        ServerUrls.platformGwUsUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Fixtures.signIn("100001", "email");
        device = Fixtures.addCamera("h30ga");
        device.shareType = DeviceInfo.MINE;
        DeviceShare2YiAccountActivity page = Fixtures.open(DeviceShare2YiAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceShare2YiAccountActivity.class).putExtra("uid", device.UID));

        DeviceShare2YiAccountActivity.showShareSuccessDialog(page, "31", DeviceShareSearchUserInfo.parseFromJson(
                new JSONObject("{\"userid\":\"100002\",\"nickname\":\"Bob\",\"image\":\"\"}")));
        shadowOf(Looper.getMainLooper()).idle();
        View send = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.h9) != null) send = f.getView().findViewById(R.id.h9);
        }
        send.performClick();

        assertTrue("the invitation is sent: " + asked, Fixtures.await(() -> asked.stream()
                .anyMatch(r -> r.startsWith("/v5/deviceshare/invite?") && r.contains("share_to_id=100002")), 5000));
    }
}
