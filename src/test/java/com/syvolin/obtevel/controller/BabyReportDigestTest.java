package com.syvolin.obtevel.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.config.CountryManager;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import app.config2.ServerUrls;
import com.dorvania.yicamera.testing.Fixtures;
import com.sun.net.httpserver.HttpServer;
import com.syvolin.obtevel.BabyHttp;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The baby controller's in-bed digest: once a baby is chosen, asking for the report shows the
 * time the baby spent in bed since today began (the baby service's in-bed report), in hours and
 * minutes; the camera's baby settings are asked for once as the controller comes up (their answer
 * binds the camera again, which must not ask for them anew). The light switch turns the camera's
 * lights on.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyReportDigestTest {

    @Test
    public void theReportDigestShowsTheInBedTime() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/bs/v8/baby/report/inbed/12", ex -> {
            byte[] body = "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"inbedTime\":95}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // the camera's baby, which the controller asks for as it starts (its answer may come after the baby page's)
        server.createContext("/bs/v8/baby/equipment", ex -> {
            byte[] body = "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"id\":12}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        AtomicInteger settingsAsked = new AtomicInteger();
        server.createContext("/bs/v8/baby/equipment/switch", ex -> {
            settingsAsked.incrementAndGet();
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        String gateway = ServerUrls.platformGwUsUrl;
        String region = CountryManager.serverCode;
        CountryManager.serverCode = CountryManager.REGION_USA;
        ServerUrls.platformGwUsUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Fixtures.signIn("user@example.com", "0");
        try {
            // the baby service's client on the gateway, as the app's start builds it
            new BabyHttp();
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BabyControllerFragment controller = BabyControllerFragment.Companion.newInstance(Fixtures.UID);
            page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, controller).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            // the baby page hands back the baby it edited
            controller.onActivityResult(1101, Activity.RESULT_OK, new Intent().putExtra("baby_id", 12L));

            controller.getBinding().voiceName.performClick();
            assertTrue(Fixtures.await(() -> "35".contentEquals(controller.getBinding().bedMinute.getText()), 15_000));
            assertEquals("1", controller.getBinding().bedHour.getText().toString());
            assertEquals(1, settingsAsked.get());
        } finally {
            Fixtures.signOut();
            ServerUrls.platformGwUsUrl = gateway;
            CountryManager.serverCode = region;
            new BabyHttp();
            // the baby-info manager that the controller made keeps its client on this gateway
            Field manager = BabyInfoManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
            server.stop(0);
        }
    }

    @Test
    public void theLightSwitchTurnsTheLightsOn() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BabyControllerFragment controller = BabyControllerFragment.Companion.newInstance(Fixtures.UID);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, controller).commitNow();
        List<String> calls = new ArrayList<>();
        controller.setPresenter((ObteVelContract.ObteVelPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ObteVelContract.ObteVelPresenter.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));

        controller.getBinding().lightSwitch.performClick();

        assertEquals("[setLightStatus true]", calls.toString());
    }
}
