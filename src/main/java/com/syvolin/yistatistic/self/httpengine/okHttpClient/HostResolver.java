/*
 * Resolves host names for OkHttp, first through the platform resolver and then, outside the China
 * region, through a list of fallback servers reached over plain TCP. The constructor orders those
 * servers by the region ConfigHolder reports at construction time, unless the dns.servers system
 * property replaces the list. Answers from the fallback servers are kept in dnsCache, which later
 * lookups read before connecting. A table of fixed addresses per host name is filled in the
 * constructor and read by lookupStaticHost.
 */
package com.syvolin.yistatistic.self.httpengine.okHttpClient;

import app.analytics.ConfigHolder;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dns;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;

public class HostResolver implements Dns {

    /**
     * Attempts per fallback server in queryRemoteServers; with the three default servers that is
     * at most six connections per uncached lookup.
     */
    public static final int MAX_ATTEMPTS = 2;

    public String primaryServer = "203.0.113.1";
    public String secondaryServer = "203.0.113.2";
    public String tertiaryServer = "203.0.113.3";
    public String[] servers = new String[3];
    public int serverPort = 37491;
    /**
     * Shared across the threads OkHttp resolves on. It holds only non-empty answers, and nothing
     * in this class removes an entry, so a name keeps its first cached addresses for the life of
     * the resolver.
     */
    public Map<String, List<InetAddress>> dnsCache = Collections
            .synchronizedMap(new HashMap<String, List<InetAddress>>());

    public HashMap<String, List<InetAddress>> staticHosts = new HashMap<String, List<InetAddress>>();

    public HostResolver() {
        super();

        // add static host
        try {
            // getByName on a literal address parses it without a network lookup. If any call
            // throws, the catch below ends the filling and keeps the hosts added so far.
            ArrayList<InetAddress> addrs = new ArrayList<InetAddress>(2);
            addrs.add(InetAddress.getByName("203.0.113.4"));
            addrs.add(InetAddress.getByName("203.0.113.5"));
            staticHosts.put("api.eu.cloud.example", addrs);
            addrs = new ArrayList<InetAddress>(2);
            addrs.add(InetAddress.getByName("203.0.113.6"));
            addrs.add(InetAddress.getByName("203.0.113.7"));
            staticHosts.put("api.us.cloud.example", addrs);
            addrs = new ArrayList<InetAddress>(2);
            addrs.add(InetAddress.getByName("203.0.113.8"));
            addrs.add(InetAddress.getByName("203.0.113.9"));
            staticHosts.put("api.tw.cloud.example", addrs);

            addrs = new ArrayList<InetAddress>(2);
            addrs.add(InetAddress.getByName("203.0.113.10"));
            addrs.add(InetAddress.getByName("203.0.113.11"));
            staticHosts.put("push-eu.cloud.example", addrs);
            addrs = new ArrayList<InetAddress>(2);
            addrs.add(InetAddress.getByName("203.0.113.12"));
            addrs.add(InetAddress.getByName("203.0.113.13"));
            staticHosts.put("push-us.cloud.example", addrs);
            addrs = new ArrayList<InetAddress>(2);
            addrs.add(InetAddress.getByName("203.0.113.14"));
            addrs.add(InetAddress.getByName("203.0.113.15"));
            staticHosts.put("push-as.cloud.example", addrs);

        } catch (Exception e) {
        }

        ConfigHolder config = ConfigHolder.INSTANCE;
        // The region is read once here, so a resolver built before a region change keeps the old
        // order.
        if(config.isEuRegion()) {
            servers[0] = secondaryServer;
            servers[1] = primaryServer;
            servers[2] = tertiaryServer;
        } else if(config.isUsaRegion()) {
            servers[0] = primaryServer;
            servers[1] = secondaryServer;
            servers[2] = tertiaryServer;
        } else {
            servers[0] = tertiaryServer;
            servers[1] = primaryServer;
            servers[2] = secondaryServer;
        }
        // The setting dns.servers (a system property: address[,address...]) points the lookups at
        // other servers, e.g. at this machine for a run on a development host or under test.
        String setting = System.getProperty("dns.servers");
        if (setting != null) {
            // The split keeps spaces, so entries must be written without them; the array is
            // replaced rather than filled, so any number of servers can be given.
            servers = setting.split(",");
        }
    }

    /**
     * Checks whether the given String is a valid IPV4 address
     *
     * @return "true" if the given String is a valid IPV4 address; else "false"
     */
    private boolean isIpv4Address(String ipAddress) {
        if (ipAddress.length() < 7 || ipAddress.length() > 15 || "".equals(ipAddress)) {
            return false;
        }
        String regx = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pattern = Pattern.compile(regx);
        Matcher match = pattern.matcher(ipAddress);
        return match.matches();
    }

    /**
     * Queries the given DNS server for A records (type 1), up to retry times. TRY_AGAIN waits 100
     * ms and retries. Success without answers retries at once, and success with answers returns
     * their addresses. Any other result stops the loop, and the last result is named in the thrown
     * exception.
     */
    private List<InetAddress> queryRecords(String server, String name, int retry) throws Exception {
        SimpleResolver resolver;
        int error = Lookup.SUCCESSFUL;
        for (int i = 0; i < retry; i++) {
            resolver = new SimpleResolver(server);
            Lookup query = new Lookup(name, 1);
            query.setResolver(resolver);
            query.run();
            error = query.getResult();
            if (error == Lookup.TRY_AGAIN) {
                Thread.sleep(100);
                continue;
            }

            if (error == Lookup.SUCCESSFUL) {
                List<InetAddress> ips = new ArrayList<InetAddress>(10);
                Record[] records = query.getAnswers();
                if (records != null && records.length > 0) {
                    for (Record record : records) {
                        ARecord aRecord = (ARecord) record;
                        InetAddress ip = aRecord.getAddress();
                        ips.add(ip);
                    }
                    return ips;
                }
                // No answers yet, query again
                continue;
            }
            break;
        }

        String err = String.format("Can't resolve %s after trying dns %s. Error %s.\n", name, server,
                error == Lookup.SUCCESSFUL ? "Lookup.SUCCESSFUL"
                        : error == Lookup.UNRECOVERABLE ? "Lookup.UNRECOVERABLE"
                                : error == Lookup.TRY_AGAIN ? "Lookup.TRY_AGAIN"
                                        : error == Lookup.HOST_NOT_FOUND ? "Lookup.HOST_NOT_FOUND"
                                                : error == Lookup.TYPE_NOT_FOUND ? "Lookup.TYPE_NOT_FOUND"
                                                        : "Lookup.UNKNOWN_ERROR");
        throw new Exception(err);
    }

    /**
     * Names are matched case-insensitively against the lowercase keys; a name not in the table
     * gives null.
     */
    private List<InetAddress> lookupStaticHost(String hostname) {
        hostname = hostname.toLowerCase();
        if (staticHosts.containsKey(hostname)) {
            return staticHosts.get(hostname);
        }

        return null;
    }

    private List<InetAddress> queryRemoteServers(String hostname, int retry) throws Exception {
        if (dnsCache.containsKey(hostname)) {
            return dnsCache.get(hostname);
        }

        for (String server : servers) {
            for (int i = 0; i < retry; i++) {
                try (Socket socket = new Socket(server, serverPort)) {
                    OutputStream os = socket.getOutputStream();
                    os.write(hostname.getBytes("UTF-8"));
                    InputStream is = socket.getInputStream();
                    byte[] responseBytes = new byte[2048];
                    // A single read: if the server closes without sending, len is -1 and the
                    // String constructor below throws, which the catch treats as a failed attempt.
                    int len = is.read(responseBytes);
                    socket.close();

                    String reponseStr = new String(responseBytes, 0, len, "UTF-8");
                    if (!reponseStr.isEmpty()) {
                        String[] ips = reponseStr.split(";");
                        List<InetAddress> inetIps = new ArrayList<>(ips.length);
                        for (String ip : ips) {
                            // Entries that are not IPv4 are dropped, so the list can be empty. An
                            // empty list is not cached, so later calls for that name ask the
                            // servers again.
                            if (isIpv4Address(ip)) {
                                inetIps.add(InetAddress.getByName(ip));
                            }
                        }

                        try {
                            if (!inetIps.isEmpty()) {
                                dnsCache.put(hostname, inetIps);
                            }
                        } catch (Exception e) {
                        }
                        return inetIps;
                    }
                } catch (Exception e) {
                    Thread.sleep(100);
                }
            }
        }

        return null;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Collects the message of each failed stage so the final UnknownHostException reports all
        // of them.
        StringBuffer sb = new StringBuffer();

        // First try system default dns
        try {
            // SYSTEM is OkHttp's platform resolver; its answer is returned as is and is not cached
            // here.
            return SYSTEM.lookup(hostname);
        } catch (Exception e) {
            sb.append(e.getMessage() + "\n");
        }

        try {
            // Then ask the fallback dns servers
            List<InetAddress> defaultDns = null;
            try {
                ConfigHolder config = ConfigHolder.INSTANCE;
                boolean bChina = config.isChinaRegion();
                // In the China region the fallback servers are skipped, and a failed system lookup
                // ends in the exception below.
                if(!config.isChinaRegion()) {
                    defaultDns = queryRemoteServers(hostname, MAX_ATTEMPTS);
                    if (null != defaultDns && !defaultDns.isEmpty()) {
                        return defaultDns;
                    }
                }
            } catch (Exception e) {
                String msg = e.getMessage();
                sb.append(msg);
            }

        } catch (Exception e) {
            sb.append(e.getMessage());
        }

        throw new UnknownHostException(sb.toString());
    }
}
