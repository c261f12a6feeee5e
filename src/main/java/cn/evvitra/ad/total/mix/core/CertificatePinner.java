/*
 * Holds a set of pins and an optional chain cleaner, and checks a host's peer certificates against
 * them. withChainCleaner returns this same instance when the cleaner is unchanged and a new pinner
 * sharing the pin set otherwise. Equality and hashing use both fields. check returns without error
 * when the pin set is empty, and otherwise throws.
 */
package cn.evvitra.ad.total.mix.core;

import com.lib.net.http.util.StringDecoderB;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificatePinner {
  public static final CertificatePinner EMPTY = new CertificatePinner(
      new LinkedHashSet<>(new ArrayList<>()), null);

  public final Set pins;

  public final MetricNames chainCleaner;

  public CertificatePinner(Set pins, MetricNames chainCleaner) {
    this.pins = pins;
    this.chainCleaner = chainCleaner;
  }

  public final CertificatePinner withChainCleaner(MetricNames chainCleaner) {
    // Objects.equals treats two null cleaners as equal, so EMPTY.withChainCleaner(null) returns
    // EMPTY itself.
    return Objects.equals(this.chainCleaner, chainCleaner)
        ? this
        : new CertificatePinner(pins, chainCleaner);
  }

  @Override public final boolean equals(Object other) {
    return other == this
        || other instanceof CertificatePinner
        && (Objects.equals(this.chainCleaner, ((CertificatePinner) other).chainCleaner))
        && this.pins.equals(((CertificatePinner) other).pins);
  }

  @Override public final int hashCode() {
    // A null cleaner hashes to 0, so for EMPTY the result is just 31 * 0 + pins.hashCode().
    int result = Objects.hashCode(chainCleaner);
    result = 31 * result + pins.hashCode();
    return result;
  }

  public final void check(String hostname, List peerCertificates)
      throws SSLPeerUnverifiedException {
    List pins = Collections.emptyList();

    Iterator iterator = this.pins.iterator();
    if (iterator.hasNext()) {
      Pin.of(iterator.next());
      throw null;
    }

    // With an empty pin set the certificates are never examined and the check passes.
    if (pins.isEmpty()) return;

    // When a cleaner is set, its cleaned chain replaces the raw peer list, both for matching and
    // for the failure message.
    List cleanedPeerCertificates = chainCleaner != null
        ? chainCleaner.clean(hostname, peerCertificates)
        : peerCertificates;

    for (int c = 0, certsSize = cleanedPeerCertificates.size(); c < certsSize; c++) {
      X509Certificate x509Certificate = (X509Certificate) cleanedPeerCertificates.get(c);

      if (pins.size() > 0) {
        Pin.of(pins.get(0));
        throw null;
      }
    }

    StringBuilder message = new StringBuilder()
        .append(StringDecoderB.decode("")).append(PinnerMessages.decode(""));
    for (Object peerCertificate : cleanedPeerCertificates) {
      X509Certificate x509Certificate = (X509Certificate) peerCertificate;
      message.append(StringDecoderB.decode(""));
      if (x509Certificate == null) {
        throw new IllegalArgumentException(StringDecoderB.decode(""));
      }
      // Each certificate in the message is identified by the base64 SHA-256 of its encoded public
      // key, followed by its subject name.
      message.append("" + com.lib.net.http.io.Bytes.of(x509Certificate.getPublicKey().getEncoded())
          .sha256().base64());
      message.append(PinnerMessages.decode("")).append(x509Certificate.getSubjectDN().getName());
    }
    message.append(StringDecoderB.decode(""))
        .append(hostname)
        .append(PinnerMessages.decode(""));
    for (Object pin : pins) {
      Pin.of(pin);
      message.append(StringDecoderB.decode(""))
          .append((Object) null);
    }
    // The message lists every certificate in the cleaned chain and then the hostname, so the
    // failure shows what the peer actually presented.
    throw new SSLPeerUnverifiedException(message.toString());
  }
}
