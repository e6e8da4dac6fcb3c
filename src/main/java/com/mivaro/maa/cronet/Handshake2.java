package com.mivaro.maa.cronet;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Handshake2 {

    public final String tlsVersion;

    public final List<Certificate> peerCertificates;

    public final List<Certificate> localCertificates;

    public Handshake2(String tlsVersion, List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.tlsVersion = tlsVersion;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }

    /**
     * Snapshot: later changes to the source list don't show through, and the result rejects
     * modification. A null list throws NullPointerException.
     */
    public static <T> List<T> unmodifiableCopy(List<T> onStartWrite) {
        return Collections.unmodifiableList(new ArrayList<T>(onStartWrite));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Handshake2)) return false;
        Handshake2 that = (Handshake2) other;
        // All three fields must be non-null. A null field throws NullPointerException here and in
        // hashCode, since the constructor doesn't check.
        return this.tlsVersion.equals(that.tlsVersion)
                && this.peerCertificates.equals(that.peerCertificates)
                && this.localCertificates.equals(that.localCertificates);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + tlsVersion.hashCode();
        result = 31 * result + peerCertificates.hashCode();
        result = 31 * result + localCertificates.hashCode();
        return result;
    }
}
