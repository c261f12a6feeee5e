/*
 * Chooses which TLS connection spec to apply to an SSL socket from an ordered list, remembering
 * its position between calls. Each call picks the next spec compatible with the socket and records
 * whether another compatible spec remains after it. It then intersects that spec's cipher suites
 * and protocol versions with what the socket has enabled, appends one extra supported suite when
 * fallbackEnabled is set, and writes the result back onto the socket. nextSpecIndex and mayRetry
 * change on every successful call, so reusing an instance continues from where the previous call
 * stopped.
 */
package cn.evvitra.ad.total.mix.core;

import com.vendor.net.http.tls.TlsSpecBuilder;
import com.vendor.net.http.tls.internal.text.LogStrings;

import java.lang.reflect.Method;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class TlsSpecSelector {
    /**
     * Ordered candidates; each element is cast to TlsConnectionSpec when it is reached, so any
     * other element type fails with ClassCastException.
     */
    public final List connectionSpecs;
    /**
     * Index of the first spec the next call examines. It is set to one past the spec last chosen
     * and is never reset in this class.
     */
    public int nextSpecIndex;
    /**
     * After a successful call, true when some spec after the chosen one is also compatible with
     * the socket as it was before this call changed it.
     */
    public boolean mayRetry;
    /**
     * Only read in this class: it goes into the failure message and decides whether the extra
     * cipher suite is appended.
     */
    public boolean fallbackEnabled;

    public TlsSpecSelector(List connectionSpecs) {
        nextSpecIndex = 0;
        this.connectionSpecs = connectionSpecs;
    }

    public final TlsConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws UnknownServiceException {
        TlsConnectionSpec tlsConnectionSpec = null;
        // Scanning starts at nextSpecIndex, so earlier specs are skipped. Example: with three
        // specs where only indexes 1 and 2 fit, the first call returns index 1 and sets
        // nextSpecIndex to 2. The second call returns index 2 and sets it to 3, and a third call
        // throws.
        for (int i = nextSpecIndex, size = connectionSpecs.size(); i < size; i++) {
            TlsConnectionSpec connectionSpec = (TlsConnectionSpec) connectionSpecs.get(i);
            if (isCompatible(connectionSpec, sslSocket)) {
                nextSpecIndex = i + 1;
                tlsConnectionSpec = connectionSpec;
                break;
            }
        }
        // When no remaining spec fits, the exception message includes fallbackEnabled, the spec
        // list and the socket's enabled protocols.
        if (tlsConnectionSpec == null)
            throw new UnknownServiceException(new StringBuilder().insert(0, LogStrings.decode("")).
                    append(fallbackEnabled).append(BaseBody.decode("")).append(connectionSpecs).
                    append(LogStrings.decode("")).append(Arrays.toString(sslSocket.getEnabledProtocols())).toString());
        // mayRetry is computed against the socket before its enabled settings are changed below.
        mayRetry = false;
        for (int temphead = nextSpecIndex, tempsize = connectionSpecs.size(); temphead < tempsize; temphead++) {
            TlsConnectionSpec connectionSpec = (TlsConnectionSpec) connectionSpecs.get(temphead);
            if (isCompatible(connectionSpec, sslSocket)) {
                mayRetry = true;
                break;
            }
        }

        String[] cipherSuites;
        // Keeps the socket's enabled suites, in the socket's order, that match some suite of the
        // spec under the comparator. A null spec list keeps all enabled suites.
        if (tlsConnectionSpec.cipherSuites != null) {
            CipherSuiteComparator cipherSuiteComparator = CipherSupport.cipherSuiteComparator;
            String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
            String[] specCipherSuites = tlsConnectionSpec.cipherSuites;
            Method cachedMethod = ConnectionUtil.cachedMethod;
            ArrayList<String> list = new ArrayList<>();
            for (String enabled : enabledCipherSuites) {
                for (String allowed : specCipherSuites) {
                    if (cipherSuiteComparator.compare(enabled, allowed) == 0) {
                        list.add(enabled);
                        break;
                    }
                }
            }
            cipherSuites = list.toArray(new String[list.size()]);
        } else {
            cipherSuites = sslSocket.getEnabledCipherSuites();
        }

        String[] tlsVersions;
        // Protocol versions are filtered the same way: values and order come from the socket, and
        // membership comes from the spec. A null list keeps every enabled protocol.
        if (tlsConnectionSpec.tlsVersions != null) {
            ProtocolComparator protocolComparator = ConnectionUtil.protocolComparator;
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            String[] specTlsVersions = tlsConnectionSpec.tlsVersions;
            ArrayList<String> list = new ArrayList<>();
            for (String enabled : enabledProtocols) {
                for (String allowed : specTlsVersions) {
                    if (protocolComparator.compare(enabled, allowed) == 0) {
                        list.add(enabled);
                        break;
                    }
                }
            }
            tlsVersions = list.toArray(new String[list.size()]);
        } else {
            tlsVersions = sslSocket.getEnabledProtocols();
        }

        // The extra suite is looked up among the socket's supported suites, not its enabled ones,
        // and only the first match is used.
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        CipherSuiteComparator cipherSuiteComparator = CipherSupport.cipherSuiteComparator;
        String extraCipherSuite = StringTable.decode("");
        Method cachedMethod = ConnectionUtil.cachedMethod;
        int extraIndex = -1;
        for (int i = 0; i < supportedCipherSuites.length; i++) {
            if (cipherSuiteComparator.compare(supportedCipherSuites[i], extraCipherSuite) == 0) {
                extraIndex = i;
                break;
            }
        }
        // On fallback, append the supported suite that matches extraCipherSuite.
        if (fallbackEnabled && extraIndex != -1) {
            // Example: if filtering left two suites and the match is at supported index 5, the
            // result has three suites, the third being supportedCipherSuites[5].
            String[] extended = new String[cipherSuites.length + 1];
            System.arraycopy(cipherSuites, 0, extended, 0, cipherSuites.length);
            extended[cipherSuites.length] = supportedCipherSuites[extraIndex];
            cipherSuites = extended;
        }

        TlsSpecBuilder builder = new TlsSpecBuilder(tlsConnectionSpec);
        if (!builder.tls) {
            throw new IllegalStateException(ErrorText.decode(""));
        }
        // An empty result in either array throws IllegalArgumentException, so a socket is never
        // given an empty suite or protocol list by this method.
        if (cipherSuites.length == 0) {
            throw new IllegalArgumentException(BaseBody.decode(""));
        }
        // Clones are stored, so later changes to the local arrays do not reach the builder.
        builder.cipherSuites = cipherSuites.clone();
        if (!builder.tls) {
            throw new IllegalStateException(ErrorText.decode(""));
        }
        if (tlsVersions.length == 0) {
            throw new IllegalArgumentException(BaseBody.decode(""));
        }
        builder.tlsVersions = tlsVersions.clone();
        TlsConnectionSpec appliedSpec = new TlsConnectionSpec(builder);
        // Only non-null arrays of the built spec are applied to the socket, protocols first and
        // then cipher suites.
        if (appliedSpec.tlsVersions != null) {
            sslSocket.setEnabledProtocols(appliedSpec.tlsVersions);
        }
        if (appliedSpec.cipherSuites != null) {
            sslSocket.setEnabledCipherSuites(appliedSpec.cipherSuites);
        }
        // The chosen spec from the list is returned, not the filtered appliedSpec that was set on
        // the socket.
        return tlsConnectionSpec;
    }

    // A spec fits when it is TLS and shares at least one protocol and one cipher suite with the socket.
    private static boolean isCompatible(TlsConnectionSpec connectionSpec, SSLSocket sslSocket) {
        if (!connectionSpec.tls) {
            return false;
        }
        String[] tlsVersions = connectionSpec.tlsVersions;
        if (tlsVersions != null) {
            ProtocolComparator protocolComparator = ConnectionUtil.protocolComparator;
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            boolean matched = false;
            // A null or empty socket list, or an empty spec list, counts as no match, while a null
            // spec list is not checked at all and so accepts any socket.
            if (enabledProtocols != null && tlsVersions.length != 0 && enabledProtocols.length != 0) {
                search:
                for (String version : tlsVersions) {
                    for (String enabled : enabledProtocols) {
                        if (protocolComparator.compare(version, enabled) == 0) {
                            matched = true;
                            break search;
                        }
                    }
                }
            }
            if (!matched) {
                return false;
            }
        }
        String[] cipherSuites = connectionSpec.cipherSuites;
        if (cipherSuites != null) {
            CipherSuiteComparator cipherSuiteComparator = CipherSupport.cipherSuiteComparator;
            String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
            Method cachedMethod = ConnectionUtil.cachedMethod;
            boolean matched = false;
            if (enabledCipherSuites != null && cipherSuites.length != 0 && enabledCipherSuites.length != 0) {
                search:
                for (String suite : cipherSuites) {
                    for (String enabled : enabledCipherSuites) {
                        if (cipherSuiteComparator.compare(suite, enabled) == 0) {
                            matched = true;
                            break search;
                        }
                    }
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }
}
