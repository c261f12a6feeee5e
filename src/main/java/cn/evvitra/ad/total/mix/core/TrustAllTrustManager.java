/*
 * An X509 trust manager that hands client and server certificate checks to the platform's default
 * trust manager. That manager is looked up afresh on every check, using the TrustManagerFactory
 * default algorithm and the default key store. Any lookup failure becomes a CertificateException,
 * so the chain is rejected. It reports no accepted issuers.
 */
package cn.evvitra.ad.total.mix.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * description：实现 X509TrustManager 接口，证书交给系统默认信任库校验。
 */
public final class TrustAllTrustManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // The empty array offers no issuer hints to the peer; it does not affect the checks above.
        return new X509Certificate[0];
    }

    // 获取系统默认的 X509TrustManager，取不到时拒绝证书
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // With no X509 manager available, every chain is rejected rather than accepted.
        throw new CertificateException("No system X509TrustManager");
    }
}
