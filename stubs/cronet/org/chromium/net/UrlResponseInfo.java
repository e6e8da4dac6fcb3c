// Stand-in for the UrlResponseInfo of the app's Cronet build (org.chromium.net): a response's
// status, headers and protocol, with what the app's build adds (TLS version, cipher suite, the
// certificates as encoded X.509, the connected ip and the request headers sent).
package org.chromium.net;

import java.util.List;
import java.util.Map;

public abstract class UrlResponseInfo {

    public abstract String getUrl();

    public abstract List<String> getUrlChain();

    public abstract int getHttpStatusCode();

    public abstract String getHttpStatusText();

    public abstract Map<String, List<String>> getAllHeaders();

    public abstract String getNegotiatedProtocol();

    public abstract String getTlsVersion();

    public abstract String getCipherSuite();

    public abstract List<byte[]> getPeerCertificates();

    public abstract List<byte[]> getLocalCertificates();

    public abstract String getConnIp();

    public abstract Map<String, List<String>> getAllReqHeaders();
}
