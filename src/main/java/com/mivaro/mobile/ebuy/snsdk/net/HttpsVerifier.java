package com.mivaro.mobile.ebuy.snsdk.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Both values are installed on HTTPS connections opened by SuningHurlStack.
 */
public interface HttpsVerifier {
    HostnameVerifier getHostnameVerifier();

    SSLSocketFactory getSSLSocketFactory();
}
