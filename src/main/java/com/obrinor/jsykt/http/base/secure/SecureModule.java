package com.obrinor.jsykt.http.base.secure;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

/**
 * Plain holder for TLS settings. Each getter returns null until its setter has been called;
 * nothing here checks or combines the values.
 */
public class SecureModule {
    private HostnameVerifier hostnameVerifier;

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public TrustManager getTrustManager() {
        return trustManager;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public void setSocketFactory(SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    public void setTrustManager(TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    private SocketFactory socketFactory;

    private TrustManager trustManager;

}
