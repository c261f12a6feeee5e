/*
 * Configures TLS sockets through reflection on a class found from the socket's own package,
 * caching the result per package in the static classCache. findReflection looks up the class and
 * four methods. If any are missing, it caches an instance whose fields are null, and configureTls
 * and getSelectedProtocol then skip their work. The class also creates the SSLContext for a fixed
 * algorithm name, supplies the socket adapter and trust manager, and connects sockets while
 * turning certain runtime errors into IOException.
 */
package cn.evvitra.ad.total.mix.core;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * 通过反射配置 SSLSocket 的平台实现，反射结果按包名缓存。
 */
public class ReflectiveSslPlatform extends PlatformBase {
    /**
     * Keyed by package name; findReflection adds entries and nothing removes them. A failed lookup
     * is cached too, so it is not retried.
     */
    public static HashMap classCache = new HashMap<String, ReflectiveSslPlatform>();
    public Class sslSocketClass;
    public Method setUseSessionTicketsMethod;
    public Method setHostnameMethod;
    public Method setAlpnProtocolsMethod;
    public Method getAlpnSelectedMethod;

    public static ReflectiveSslPlatform findReflection(String pkg) {
        // The instance is created first, so even a failed lookup returns and caches an object.
        ReflectiveSslPlatform platform = new ReflectiveSslPlatform();
        try {
            Class<?> sslSocketClass = Class.forName(pkg + ErrorMessages.get(""));
            // This method is found with getDeclaredMethod, which looks only at that class,
            // including non-public members. The other three use getMethod, which finds public
            // methods, inherited ones included.
            Method setUseSessionTickets = sslSocketClass.getDeclaredMethod(IndexedValues.decodeString(""), boolean.class);
            Method setHostname = sslSocketClass.getMethod(ErrorMessages.get(""), String.class);
            Method getAlpnSelectedProtocol = sslSocketClass.getMethod(IndexedValues.decodeString(""));
            Method setAlpnProtocols = sslSocketClass.getMethod(ErrorMessages.get(""), byte[].class);
            // The fields are assigned only after all four lookups succeed, so either all are set
            // or all stay null.
            platform.sslSocketClass = sslSocketClass;
            platform.setUseSessionTicketsMethod = setUseSessionTickets;
            platform.setHostnameMethod = setHostname;
            platform.getAlpnSelectedMethod = getAlpnSelectedProtocol;
            platform.setAlpnProtocolsMethod = setAlpnProtocols;
        } catch (NoSuchMethodException | ClassNotFoundException ignored) {
            // 反射失败时缓存空实现，后续调用直接跳过
        }
        if (classCache == null) classCache = new HashMap<String, ReflectiveSslPlatform>();
        classCache.put(pkg, platform);
        return platform;
    }

    public static int getSdkVersion() {
        try {
            // Returns 0 where android.os.Build cannot be loaded.
            return Build.VERSION.SDK_INT;
        } catch (NoClassDefFoundError e) {
            return 0;
        }
    }

    @Override
    public final CookieJarSource newSocketAdapter() {
        return new CookieJarSource();
    }

    @Override
    public final TrustAllTrustManager newCertChainCleaner() {
        return new TrustAllTrustManager();
    }

    @Override
    public final SSLContext createSslContext() {
        try {
            return SSLContext.getInstance(IndexedValues.decodeString(""));
        } catch (NoSuchAlgorithmException e) {
            // An unsupported protocol name becomes an IllegalStateException that keeps the
            // original cause.
            throw new IllegalStateException(ErrorMessages.get(""), e);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String className = socket.getClass().getName();
            // The package is the class name up to the last separator returned by
            // IndexedValues.decodeString. If no separator is present, substring throws
            // StringIndexOutOfBoundsException, which the catch below does not handle.
            String packageName = className.substring(0, className.lastIndexOf(IndexedValues.decodeString("")));
            HashMap cache = classCache;
            ReflectiveSslPlatform initializePlatform;
            if (cache != null && packageName != null) {
                initializePlatform = (ReflectiveSslPlatform) cache.get(packageName);
                if (initializePlatform == null) initializePlatform = findReflection(packageName);
            } else {
                initializePlatform = null;
            }
            if (initializePlatform != null && initializePlatform.sslSocketClass != null) {
                // Returns the negotiated protocol decoded as UTF-8. It returns null when
                // reflection is unavailable or the socket reports no protocol.
                byte[] alpnResult = (byte[]) initializePlatform.getAlpnSelectedMethod.invoke(socket);
                if (alpnResult != null) {
                    return new String(alpnResult, StandardCharsets.UTF_8);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException invocationException) {
            // Reflection operation exceptions are ignored, returns null.
        }
        return null;
    }

    @Override
    public final void connectSocket(Socket s, InetSocketAddress address, int connectTimeout) throws IOException {
        try {
            s.connect(address, connectTimeout);
        } catch (AssertionError e) {
            // An AssertionError with a cause and a message containing the marker from IntentKeys
            // becomes an IOException; other AssertionErrors are rethrown unchanged.
            if (e.getCause() != null && e.getMessage() != null && e.getMessage().contains(IntentKeys.get(""))) {
                throw new IOException(e);
            }
            throw e;
        } catch (ClassCastException e) {
            // Android 8.0 (API 26) 上转换为 IOException
            if (Build.VERSION.SDK_INT == 26) throw new IOException(ErrorMessages.get(""), e);
            throw e;
        }
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        try {
            String className = sslSocket.getClass().getName();
            String packageName = className.substring(0, className.lastIndexOf(IndexedValues.decodeString("")));
            HashMap cache = classCache;
            ReflectiveSslPlatform initializePlatform;
            if (cache != null && packageName != null) {
                initializePlatform = (ReflectiveSslPlatform) cache.get(packageName);
                if (initializePlatform == null) {
                    initializePlatform = findReflection(packageName);
                }
            } else {
                initializePlatform = null;
            }
            if (initializePlatform != null && initializePlatform.sslSocketClass != null) {
                // Session tickets and the host name are set only when a hostname is given. ALPN
                // protocols, encoded by encodeProtocols, are set in every case.
                if (hostname != null) {
                    initializePlatform.setUseSessionTicketsMethod.invoke(sslSocket, true);
                    initializePlatform.setHostnameMethod.invoke(sslSocket, hostname);
                }

                initializePlatform.setAlpnProtocolsMethod.invoke(sslSocket, encodeProtocols(protocols));
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // 反射调用失败时忽略
        }
    }
}
