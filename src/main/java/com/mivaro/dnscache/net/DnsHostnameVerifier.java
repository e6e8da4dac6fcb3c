package com.mivaro.dnscache.net;

import android.text.TextUtils;

import com.mivaro.dnscache.util.HttpDnsUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DnsHostnameVerifier implements HostnameVerifier {
    final HttpClient2 executor;

    DnsHostnameVerifier(HttpClient2 executor) {
        this.executor = executor;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        if (TextUtils.isEmpty(hostname)) {
            return false;
        } else {
            return HttpDnsUtils.isIpAddress(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
