/*
 * Implements OkHttp's Dns so host lookups first go to the system resolver and, outside the China
 * region, fall back to relay servers that are queried over plain TCP. lookup calls Dns.SYSTEM,
 * then lookupViaServers, which walks serverOrder (set in the constructor from the CountryManager
 * region) with RETRY_COUNT attempts per server and caches non-empty results in resolvedCache.
 * lookupWithDnsServer is a separate path that asks one given DNS server for A records through
 * dnsjava, and lookupPreset reads the fixed address lists that the constructor fills. Failures at
 * each stage are reported through StatisticHelper, and lookup throws UnknownHostException when no
 * path yields addresses.
 */
package app.cloud2;

import app.config.CountryManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.syvolin.log.AntsLog;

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
import java.util.regex.Pattern;

import okhttp3.Dns;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;

/**
 * 自定义DNS解析类.
 * <p>
 * 支持多个DNS服务器，例如三个主机服务器，备份服务器.
 */
public class CustomDnsResolver implements Dns {
    /** 主服务器.*/
    public String primaryServer = "203.0.113.1";
    /** 次主服务器.*/
    public String secondaryServer = "203.0.113.2";
    /** 备用服务器.*/
    public String backupServer = "203.0.113.3";
    /** 服务器优先级.*/
    public String[] serverOrder = new String[3];

    /** 服务器端口.*/
    public int serverPort = 37491;

    /** DNS解析的缓存，线程安全.*/
    public Map<String, List<InetAddress>> resolvedCache = Collections.synchronizedMap(new HashMap<String, List<InetAddress>>());

    /** 预存地址.*/
    public HashMap<String, List<InetAddress>> presetAddresses = new HashMap<String, List<InetAddress>>();

    /** 错误重试次数.*/
    public static final int RETRY_COUNT = 2;

    /** 构造函数.*/
    public CustomDnsResolver() {
        // 初始化预存地址
        {
            // One try wraps all six entries, so if any getByName call throws, the entries after it
            // are skipped and presetAddresses keeps only the hosts added before it, with the
            // exception swallowed; for literal IPv4 strings getByName parses the text without a
            // network query.
            try {
                // 欧盟.
                {
                    // Each block stores a two-address list under a lowercase host name, which is
                    // the form lookupPreset converts its argument to before the map lookup.
                    ArrayList<InetAddress> listInetAddress = new ArrayList<InetAddress>(2);
                    listInetAddress.add(InetAddress.getByName("203.0.113.11"));
                    listInetAddress.add(InetAddress.getByName("203.0.113.12"));
                    presetAddresses.put("api.eu.service.example", listInetAddress);
                }

                // 美国.
                {
                    ArrayList<InetAddress> listInetAddress = new ArrayList<InetAddress>(2);
                    listInetAddress.add(InetAddress.getByName("203.0.113.21"));
                    listInetAddress.add(InetAddress.getByName("203.0.113.22"));
                    presetAddresses.put("api.us.service.example", listInetAddress);
                }

                // 台湾
                {
                    ArrayList<InetAddress> listInetAddress = new ArrayList<InetAddress>(2);
                    listInetAddress.add(InetAddress.getByName("203.0.113.31"));
                    listInetAddress.add(InetAddress.getByName("203.0.113.32"));
                    presetAddresses.put("api.tw.service.example", listInetAddress);
                }

                // Push Eu.
                {
                    ArrayList<InetAddress> listInetAddress = new ArrayList<InetAddress>(2);
                    listInetAddress.add(InetAddress.getByName("203.0.113.41"));
                    listInetAddress.add(InetAddress.getByName("203.0.113.42"));
                    presetAddresses.put("api-push-eu.service.example", listInetAddress);
                }

                // Push USA
                {
                    ArrayList<InetAddress> listInetAddress = new ArrayList<InetAddress>(2);
                    listInetAddress.add(InetAddress.getByName("203.0.113.51"));
                    listInetAddress.add(InetAddress.getByName("203.0.113.52"));
                    presetAddresses.put("api-push-us.service.example", listInetAddress);
                }

                // Push Asia
                {
                    ArrayList<InetAddress> listInetAddress = new ArrayList<InetAddress>(2);
                    listInetAddress.add(InetAddress.getByName("203.0.113.61"));
                    listInetAddress.add(InetAddress.getByName("203.0.113.62"));
                    presetAddresses.put("api-push-as.service.example", listInetAddress);
                }
            } catch (Exception ignore) {
            }
        }

        // 初始化服务器优先级
        if (CountryManager.isEuServer()) {
            // lookupViaServers tries servers from index 0 upward, so the EU region starts with the
            // secondary server, USA with the primary, and every other region with the backup.
            serverOrder[0] = secondaryServer;
            serverOrder[1] = primaryServer;
            serverOrder[2] = backupServer;
        } else if (CountryManager.isUsaServer()) {
            serverOrder[0] = primaryServer;
            serverOrder[1] = secondaryServer;
            serverOrder[2] = backupServer;
        } else {
            serverOrder[0] = backupServer;
            serverOrder[1] = primaryServer;
            serverOrder[2] = secondaryServer;
        }
    }

    /**
     * 判断是否为有效的IP地址.
     * <p>
     * 认为长度为 7<=n<=15的为IP地址
     *
     * @param value 待检测的值.
     * @return {@code true}是合法的IP，{@code false}无效.
     */
    public final boolean isValidIp(String value) {
        if ((value.length() < 7) || (value.length() > 15) || ("".equals(value))) {
            return false;
        }
        // The first octet must be 1-255 and the other three 0-255, with no leading zeros; find()
        // succeeds when the pattern occurs anywhere in the value, not only when it spans the whole
        // string.
        String regxp = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pt1 = Pattern.compile(regxp);
        java.util.regex.Matcher ma1 = pt1.matcher(value);
        return ma1.find();
    }

    /**
     * 使用指定的DNS服务器解析指定域名IP.
     *
     * @param dnsServer     指定的DNS服务器地址.
     * @param domain        域名，不是IP.
     * @param retryResolves 重试次数.
     * @return 域名解析的IP地址数组.
     * @throws Exception 解析失败时抛出.
     */
    public final List<InetAddress> lookupWithDnsServer(String dnsServer, String domain, int retryResolves) throws Exception {
        // status keeps the result of the last attempt, so the message built after the loop
        // reflects the final try.
        int status = 0;

        // 按照retryResolves次数来进行重复解析请求
        for (int i = 0; i < retryResolves; i++) {
            // 以指定的DNS服务地址来创建解析器
            SimpleResolver resolver = new SimpleResolver(dnsServer);

            // 创建一个A记录(类型1)的查找
            Lookup lookup = new Lookup(domain, 1);

            // 使用指定的DNS服务
            lookup.setResolver(resolver);

            // 开始同步的DNS解析
            lookup.run();

            // 获取状态
            status = lookup.getResult();
            // A successful lookup that carries no answers does not return; the loop moves on to
            // the next attempt, and if none is left the method throws with the text
            // "Lookup.SUCCESSFUL".
            if (status == Lookup.SUCCESSFUL) {
                List<InetAddress> list = new ArrayList<InetAddress>(10);
                Record records[] = lookup.getAnswers();
                if ((records != null) && (records.length > 0)) {
                    for (Record record : records) {
                        ARecord a = (ARecord) record;
                        list.add(a.getAddress());
                    }
                    return list;
                }
            } else if (status == Lookup.TRY_AGAIN) {
                // 如果是TRY_AGAIN错误，则稍微间隔一些再试
                Thread.sleep(100);
                // Only TRY_AGAIN is retried, 100 ms apart; with retryResolves of 2, two TRY_AGAIN
                // results end the loop and the method throws with that status.
                continue;
            } else {
                //  对于其他的错误类型，没必要重试了，直接跳出循环
                break;
            }
        }

        // 将状态码转为字符串
        String msg = "";
        if (status == Lookup.SUCCESSFUL) {
            msg ="Lookup.SUCCESSFUL";
        } else if (status == Lookup.HOST_NOT_FOUND) {
            msg ="Lookup.HOST_NOT_FOUND";
        } else if (status == Lookup.TRY_AGAIN) {
            msg ="Lookup.TRY_AGAIN";
        } else if (status == Lookup.UNRECOVERABLE) {
            msg ="Lookup.UNRECOVERABLE";
        } else if (status == Lookup.TYPE_NOT_FOUND) {
            msg ="Lookup.TYPE_NOT_FOUND";
        } else {
            msg ="Lookup.UNKNOWN_ERROR";
        }

        // 解析失败，上报并抛出异常
        StatisticHelper.reportDnsResolveError(domain, dnsServer, msg);
        // Every path that does not return a list ends here, after StatisticHelper has recorded the
        // domain, the server and the status text.
        throw new Exception(String.format("Can't resolve %s after trying dns %s. Error %s.\n", domain, dnsServer, msg));
    }

    /**
     * 查找预存地址.
     *
     * @param domain 域名.
     * @return 解析后的地址列表.
     */
    public final List<InetAddress> lookupPreset(String domain) {
        // Lowercasing lets mixed-case host names match the stored keys; a host with no entry
        // yields null, not an empty list.
        domain = domain.toLowerCase();
        if (presetAddresses.containsKey(domain)) {
            return presetAddresses.get(domain);
        } else {
            return null;
        }
    }

    /**
     * 从服务器lookup域名.
     *
     * @param domain        域名.
     * @param retryResolves 每个服务器的解析重试次数.
     * @return 域名的IP, 全部失败时返回null.
     * @throws Exception 等待重试时被中断.
     */
    public final List<InetAddress> lookupViaServers(String domain, int retryResolves) throws Exception {
        // 是否能从内存中获取
        if (resolvedCache.containsKey(domain)) {
            // Within this class only non-empty lists are ever stored, so a cache hit returns
            // addresses without opening a socket.
            return resolvedCache.get(domain);
        }

        // The first attempt that completes without an exception or an empty reply returns, even if
        // it parsed no valid IP, so later servers are reached only after earlier ones fail every
        // retry.
        for (String server : serverOrder) {
            // 重试次数
            for (int i = 0; i < retryResolves; i++) {
                ArrayList<InetAddress> list = null;
                try {
                    // 用TCP进行发送
                    {
                        // The exchange is plain TCP to serverPort: the host name goes out as raw
                        // UTF-8 bytes with no framing, and one read of up to 2048 bytes is taken
                        // as the reply.
                        Socket socket = new Socket(server, serverPort);
                        try {

                        // 发送请求
                        {
                            byte[] outData = domain.getBytes("UTF-8");
                            OutputStream os = socket.getOutputStream();
                            os.write(outData);
                        }

                        // 接收回应
                        {
                            InputStream input = socket.getInputStream();
                            byte[] buffer = new byte[2048];
                            // If the server closes without sending, read returns -1 and the String
                            // constructor below throws, which the catch treats as a failed
                            // attempt.
                            int readLen = input.read(buffer);
                            socket.close();

                            String responseData = new String(buffer, 0, readLen, "UTF-8");

                            // An empty reply moves on to the next retry of the same server; the
                            // finally block still closes the socket.
                            if (responseData.isEmpty()) {
                                continue;
                            } else {
                                StatisticHelper.reportDnsResolve(domain, server, responseData);
                            }

                            String[] ipArray = responseData.split(";");

                            // 生成IP列表
                            list = new ArrayList<InetAddress>(ipArray.length);
                            for (String ip : ipArray) {
                                if (isValidIp(ip)) {
                                    list.add(InetAddress.getByName(ip));
                                }
                            }
                        }
                        } finally {
                            socket.close();
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, whether connect, read or parse, waits 100 ms and is
                    // reported with the attempt index and server before the next retry; an
                    // InterruptedException from the sleep leaves the method.
                    Thread.sleep(100);
                    StatisticHelper.reportDnsResolveError(domain, "Tnp" + i + ":" + server, e.getMessage());
                    continue;
                }

                // 作为缓存处理
                try {
                    // An empty list is returned to the caller but never cached, so the next call
                    // for that domain queries the servers again.
                    if (!list.isEmpty()) {
                        resolvedCache.put(domain, list);
                    }
                } catch (Exception ignore) {
                }
                return list;
            }
        }

        // null means every server failed on every retry.
        return null;
    }

    /** 先使用系统DNS解析，失败后再使用自定义的DNS服务器解析.*/
    @Override
    public List<InetAddress> lookup(String domain) throws UnknownHostException {
        // 错误日志
        StringBuffer errorLog = new StringBuffer();

        // Any system resolver failure is only recorded in errorLog and reported; resolution then
        // continues with the relay servers.
        try {
            return Dns.SYSTEM.lookup(domain);
        } catch (Exception e) {
            errorLog.append(e.getMessage() + "\n");
            StatisticHelper.reportDnsResolveError(domain, "SYSTEM", e.getMessage());
        }

        // Desc: 解析使用详情.
        StatisticHelper.reportDnsResolveStart(domain);

        // 返回的结果
        List<InetAddress> list = null;

        try {
            CountryManager.isChinaServer();
            // 如果是国内服务器则不使用自定义的DNS解析.
            if (!CountryManager.isChinaServer()) {
                // In the China region this block is skipped, so errorLog holds only the system
                // failure when the exception is thrown.
                try {
                    list = lookupViaServers(domain, RETRY_COUNT);

                    // A null or empty result falls through to the throw below instead of being
                    // handed to OkHttp.
                    if (null != list && !list.isEmpty()) {
                        return list;
                    }
                } catch (Exception e) {
                    errorLog.append(e.getMessage());
                }
            }
        } catch (Exception e1) {
            errorLog.append(e1.getMessage());
        }

        AntsLog.D("CustomDnsResolver:" + errorLog.toString());
        // At this point list is null or empty; it is reported under the label "everything" before
        // the failure is raised.
        StatisticHelper.reportDnsResolveAddresses(domain, "everything", list);
        // OkHttp expects Dns.lookup to signal failure with UnknownHostException; its message joins
        // the collected error texts.
        throw new UnknownHostException(errorLog.toString());
    }
}
