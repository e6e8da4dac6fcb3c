package com.mivaro.sastatistics.httpstrustmanager;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS settings for the statistics uploads.
 */
public final class HttpsTrustManager {

    private HttpsTrustManager() {
    }

    /**
     * A TLS socket factory that checks server certificates against the platform's trusted
     * authorities.
     */
    public static SSLSocketFactory getDefaultSSLSocketFactory() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        return context.getSocketFactory();
    }
}
