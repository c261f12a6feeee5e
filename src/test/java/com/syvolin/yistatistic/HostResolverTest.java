package com.syvolin.yistatistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.analytics.ConfigHolder;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.yistatistic.self.httpengine.okHttpClient.HostResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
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
        HostResolver resolver = new HostResolver();
        resolver.servers = new String[] {"127.0.0.1"};
        resolver.serverPort = Fixtures.nameServer(reply, asked);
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

    @Test
    public void aReplyWithNoAddressIsNotKeptSoTheNameIsAskedAgain() throws Exception {
        ConfigHolder.INSTANCE.applyRegion("USA");
        HostResolver resolver = resolverAnswering("no such host");
        try {
            resolver.lookup("stats-host.invalid");
            fail("no address in the reply");
        } catch (UnknownHostException expected) {
        }
        resolver.serverPort = Fixtures.nameServer("198.51.100.7", asked);
        assertEquals("[/198.51.100.7]", resolver.lookup("stats-host.invalid").toString());
    }
}
