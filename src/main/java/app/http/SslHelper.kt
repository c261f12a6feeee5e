/*
 * Builds SSL socket factories. createSocketFactory loads the given certificate streams into a
 * trust store and a BKS key store for client keys. It then wraps the resulting X509TrustManager in
 * PinnedTrustManager, which tries the platform's default trust first and falls back to the loaded
 * certificates. createTrustAllSocketFactory uses a TrustAllManager instead. createTrustManagers
 * closes the certificate streams as it reads them, while the caller keeps ownership of bksFile.
 */
package app.http

import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslHelper {

    /**
     * 创建支持证书校验的SSL SocketFactory
     *
     * @param certificates
     * 用于信任证书校验的证书文件流
     * @param bksFile
     * 使用 KeyTool 获得的密钥仓库文件流
     * @param password
     * 密钥密码
     */
    fun createSocketFactory(
        certificates: Array<InputStream>, bksFile: InputStream, password: String
    ): SSLSocketFactory {
        try {
            // An empty certificates array makes createTrustManagers return null, and the !! below
            // then throws NullPointerException.
            val trustManagers = createTrustManagers(*certificates)
            val keyManagers = createKeyManagers(bksFile, password)
            val sslContext = SSLContext.getInstance("SSL")
            // Client keys come from the BKS store, and server certificates are checked only
            // through PinnedTrustManager.
            sslContext.init(
                keyManagers, arrayOf(PinnedTrustManager(pickX509Manager(trustManagers!!))),
                SecureRandom()
            )
            return sslContext.socketFactory
        } catch (e: NoSuchAlgorithmException) { // System引发
            // These checked failures become AssertionError, while IllegalStateException from
            // createKeyManagers passes through as it is.
            throw AssertionError(e)
        } catch (e: KeyManagementException) { // System引发
            throw AssertionError(e)
        } catch (e: KeyStoreException) { // KeyStore引发
            throw AssertionError(e)
        }
    }

    fun createTrustAllSocketFactory(): SSLSocketFactory {
        var sslContext: SSLContext? = null
        try {
            sslContext = SSLContext.getInstance("SSL")
            val trustManagers = arrayOf<TrustManager>(createTrustAllManager())
            // Failures are only printed, so a null or uninitialized context surfaces as an
            // exception from the return line below.
            sslContext.init(null, trustManagers, SecureRandom())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sslContext!!.socketFactory
    }

    /**
     * 创建一个信任所有证书的TrustManager，在SSLSocketFactory中使用
     */
    fun createTrustAllManager(): X509TrustManager {
        return TrustAllManager()
    }

    /**
     * 创建客户端KeyManager
     *
     * @param bksFile
     * 密钥仓库
     * @param password
     * 仓库密码
     */
    private fun createKeyManagers(bksFile: InputStream?, password: String?): Array<KeyManager?>? {
        // A null stream or password yields null key managers, but both are non-null when called
        // from createSocketFactory.
        if (bksFile == null || password == null) return null
        try {
            val clientKeyStore = KeyStore.getInstance("BKS")
            // The same password opens the BKS store and recovers its keys.
            clientKeyStore.load(bksFile, password.toCharArray())
            val kmf = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm())
            kmf.init(clientKeyStore, password.toCharArray())
            return kmf.keyManagers
        } catch (e: KeyStoreException) {
            // Every catch here wraps the cause the same way, so callers see only
            // IllegalStateException from this method.
            throw IllegalStateException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException(e)
        } catch (e: UnrecoverableKeyException) {
            throw IllegalStateException(e)
        } catch (e: CertificateException) {
            throw IllegalStateException(e)
        } catch (e: IOException) {
            throw IllegalStateException(e)
        } catch (e: Exception) {
            throw IllegalStateException(e)
        }
    }

    /**
     * 创建服务器端证书验证
     *
     * @param certificates
     * 证书列表
     */
    private fun createTrustManagers(vararg certificates: InputStream?): Array<TrustManager>? {
        // No streams means null rather than an empty array.
        if (certificates.isNotEmpty()) {
            try {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // load(null) creates an empty key store to fill with the certificates.
                keyStore.load(null)
                var index = 0
                for (certificate in certificates) {
                    // Aliases are insertion indexes as strings, so three streams become entries
                    // "0", "1" and "2", with one certificate parsed from each stream.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate))
                    try {
                        // Each stream is closed right after its certificate is parsed, so callers
                        // must not reuse it.
                        certificate?.close()
                    } catch (e: IOException) {
                        // 忽略关闭失败
                    }
                }
                val trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(keyStore)
                return trustManagerFactory.trustManagers
            } catch (e: NoSuchAlgorithmException) {
                // Each failure is printed, then the method falls through to return null.
                e.printStackTrace()
            } catch (e: CertificateException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Returns the first X509TrustManager in the list of TrustManagers.
     */
    private fun pickX509Manager(trustManagers: Array<TrustManager>): X509TrustManager? {
        var trustManager: TrustManager
        // Scans in array order and returns the first X509TrustManager, or null if there is none,
        // as with an empty array.
        for (i in trustManagers.indices) {
            trustManager = trustManagers[i]
            if (trustManager is X509TrustManager) {
                return trustManager
            }
        }
        return null
    }

    /**
     * Accepts a server chain that the platform's default trust store accepts, and otherwise defers
     * to localManager, whose CertificateException then propagates.
     */
    private class PinnedTrustManager(val localManager: X509TrustManager?) : X509TrustManager {

        val systemManager: X509TrustManager?

        init {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            // A null KeyStore initializes the factory with the platform's default trusted
            // certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            systemManager = pickX509Manager(trustManagers)
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            try {
                // A chain the system store rejects is retried against the certificates from
                // createTrustManagers, and the handshake fails only if both reject it.
                systemManager!!.checkServerTrusted(chain, authType)
            } catch (e: CertificateException) {
                localManager!!.checkServerTrusted(chain, authType)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }


}
