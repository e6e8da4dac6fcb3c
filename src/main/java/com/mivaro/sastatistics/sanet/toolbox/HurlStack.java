package com.mivaro.sastatistics.sanet.toolbox;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Volley's HurlStack whose TLS handling can be set after the queue was built on it: the factory
 * and verifier given apply to every https connection opened after the call.
 */
public class HurlStack extends com.android.volley.toolbox.HurlStack {
    private volatile SSLSocketFactory mSslSocketFactory;
    private volatile HostnameVerifier mHostnameVerifier;

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        mSslSocketFactory = sslSocketFactory;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        mHostnameVerifier = hostnameVerifier;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            if (mSslSocketFactory != null) {
                https.setSSLSocketFactory(mSslSocketFactory);
            }
            if (mHostnameVerifier != null) {
                https.setHostnameVerifier(mHostnameVerifier);
            }
        }
        return connection;
    }
}
