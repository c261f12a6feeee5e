/*
 * Builds a lookup from certificate subject to the CA certificates with that subject, keeping
 * insertion order. findIssuer goes from a certificate's issuer name to those candidates and
 * returns the first one whose public key verifies the certificate's signature. It returns null
 * when the name is unknown or no key verifies, and always null for an empty CA list. Two indexes
 * are equal exactly when their maps are equal.
 */
package cn.evvitra.ad.total.mix.core;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Indexes CA certificates by their subject so that the issuer of a certificate can be looked up.
 */
public final class TrustRootIndex implements TrustRootFinder {
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject =
            new LinkedHashMap<>();

    public TrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();

            Set<X509Certificate> subjectCerts = certsBySubject.get(subject);
            if (subjectCerts == null) {
                // Sized for one because most subjects map to a single CA. Equal certificates
                // passed twice collapse into one set entry.
                subjectCerts = new LinkedHashSet<>(1);
                certsBySubject.put(subject, subjectCerts);
            }
            subjectCerts.add(caCert);
        }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate certificate) {
        X500Principal issuer = certificate.getIssuerX500Principal();
        Set<X509Certificate> subjectCaCerts = certsBySubject.get(issuer);
        if (subjectCaCerts == null) {
            return null;
        }

        for (X509Certificate caCert : subjectCaCerts) {
            PublicKey publicKey = caCert.getPublicKey();
            // Any verification failure just moves on to the next candidate with the same subject,
            // since several CAs may share a subject name.
            try {
                certificate.verify(publicKey);
                return caCert;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof TrustRootIndex
                && ((TrustRootIndex) other).certsBySubject.equals(this.certsBySubject);
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
