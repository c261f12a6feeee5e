package com.syvolin.yistatistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.analytics.ConfigHolder;

import com.syvolin.yistatistic.self.httpengine.okHttpClient.HostResolver;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The statistics client's DNS (HostResolver): when the system resolver fails, outside China the
 * fallback server's ';'-separated IPv4 list answers (other entries dropped), once per name.
 */
public class HostResolverTest {

    private final List<String> asked = new ArrayList<>();

    @After
    public void tearDown() {
        ConfigHolder.INSTANCE.applyRegion("CHN");
    }

    private HostResolver resolverAnswering(String reply) throws Exception {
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
        HostResolver resolver = new HostResolver();
        resolver.servers = new String[] {"127.0.0.1"};
        resolver.serverPort = server.getLocalPort();
        return resolver;
    }

    @Test
    public void unresolvedNameIsAskedOfTheFallbackServerOnceOutsideChina() throws Exception {
        ConfigHolder.INSTANCE.applyRegion("USA");
        HostResolver resolver = resolverAnswering("198.51.100.7;10.0.0.300;198.51.100.8");
        List<InetAddress> ips = resolver.lookup("stats-host.invalid");
        assertEquals("[/198.51.100.7, /198.51.100.8]", ips.toString());
        assertEquals(ips, resolver.lookup("stats-host.invalid"));
        assertEquals("[stats-host.invalid]", asked.toString());

        ConfigHolder.INSTANCE.applyRegion("CHN");
        try {
            resolverAnswering("198.51.100.7").lookup("stats-host.invalid");
            fail("China resolves through the system only");
        } catch (UnknownHostException expected) {
        }
    }
}
