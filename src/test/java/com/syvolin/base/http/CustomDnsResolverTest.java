package com.syvolin.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorvania.yicamera.testing.Fixtures;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The fallback DNS of the app's HTTP clients (HttpClientFactory, the baby monitor's and the sound
 * files' clients): when the system resolver fails, the resolver server's ';'-separated IPv4 list
 * answers (other entries dropped), asked once per name; with no answer the name stays unknown.
 */
public class CustomDnsResolverTest {

    private final List<String> asked = new ArrayList<>();

    /** A resolver whose servers (dns.servers: this machine) listen on a port that answers this reply. */
    private CustomDnsResolver resolverAnswering(String reply) throws Exception {
        return resolverAt(Fixtures.nameServer(reply, asked));
    }

    private static CustomDnsResolver resolverAt(int port) throws Exception {
        CustomDnsResolver resolver = new CustomDnsResolver(new ServerInfo());
        Field f = CustomDnsResolver.class.getDeclaredField("port");
        f.setAccessible(true);
        f.setInt(resolver, port);
        return resolver;
    }

    @Test
    public void anUnresolvedNameIsAskedOfTheResolverServerOnce() throws Exception {
        CustomDnsResolver resolver = resolverAnswering("198.51.100.7;10.0.0.300;198.51.100.8;");
        List<InetAddress> ips = resolver.lookup("api-host.invalid");
        assertEquals("[/198.51.100.7, /198.51.100.8]", ips.toString());
        assertEquals(ips, resolver.lookup("api-host.invalid"));
        assertEquals("[api-host.invalid]", asked.toString());

        // no server listening: the name stays unknown
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        try {
            resolverAt(port).lookup("api-host.invalid");
            fail("no answer, no address");
        } catch (UnknownHostException expected) {
        }
    }
}
