package com.android.cert;

import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

/**
 * The OBU certificates GdCert issues: an X.509 certificate for the named holder's public key,
 * issued by the root (DemoOrg) and signed with SHA1withRSA by the root's private key, valid ten
 * years from now; null when it cannot be signed.
 */
public class BaseCert {

    private static final long TEN_YEARS_MS = 10L * 365 * 24 * 60 * 60 * 1000;

    public X509Certificate generateCert(String holder, RSAPublicKey publicKey, RSAPrivateKey issuerKey) {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        long now = System.currentTimeMillis();
        generator.setSerialNumber(new BigInteger(64, new SecureRandom()));
        generator.setIssuerDN(new X500Principal("CN=DemoOrg"));
        generator.setSubjectDN(new X500Principal("CN=" + holder));
        generator.setNotBefore(new Date(now));
        generator.setNotAfter(new Date(now + TEN_YEARS_MS));
        generator.setPublicKey(publicKey);
        generator.setSignatureAlgorithm("SHA1withRSA");
        try {
            return generator.generate(issuerKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
