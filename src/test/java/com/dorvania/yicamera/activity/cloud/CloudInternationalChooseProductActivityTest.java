package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ServerUrls;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing a cloud plan abroad (the subscription page opens it with the camera's "uid" and
 * "is_free_use"): the plans the server offers show as a row per number of recorded days, with the
 * chosen days' plans and their prices under it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalChooseProductActivityTest {

    private static void lay(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theOfferedPlansShowAsRowsOfRecordedDays() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v5/orderpayment/products", ex -> {
            byte[] body = ("{\"code\":\"20000\",\"data\":[{\"productId\":1,\"recordDays\":7,\"serviceTime\":1,\"productPrice\":5.0},"
                    + "{\"productId\":2,\"recordDays\":30,\"serviceTime\":12,\"productPrice\":50.0}]}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String gateway = ServerUrls.platformGwUsUrl;
        ServerUrls.platformGwUsUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Fixtures.signIn("user@example.com", "1");
        DeviceInfo device = Fixtures.addCamera("h30ga");
        try {
            CloudInternationalChooseProductActivity page = Robolectric.buildActivity(CloudInternationalChooseProductActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CloudInternationalChooseProductActivity.class)
                            .putExtra("uid", device.UID)
                            .putExtra("is_free_use", false)).setup().get();
            // the plan block shows once the plans have come
            Fixtures.await(() -> page.findViewById(R.id.cloudProductLayout).getVisibility() == View.VISIBLE, 15_000);
            lay(page.getWindow().getDecorView());
            RecyclerView days = page.findViewById(R.id.recordTimeRecycler);

            assertEquals("7", ((TextView) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recordTimeText)).getText().toString());
            assertEquals("30", ((TextView) days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recordTimeText)).getText().toString());
        } finally {
            ServerUrls.platformGwUsUrl = gateway;
            Fixtures.removeCamera(device);
            Fixtures.signOut();
            server.stop(0);
        }
    }
}
