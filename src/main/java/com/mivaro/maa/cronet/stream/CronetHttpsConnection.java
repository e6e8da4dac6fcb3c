package com.mivaro.maa.cronet.stream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlResponseInfo;

/**
 * HttpsURLConnection over Cronet: the request and its settings go to a CronetHttpConnection, and
 * the cipher suite and certificates are those Cronet reports for the response. Cronet makes the
 * TLS connection itself, so the hostname verifier and socket factory set here are kept only.
 */
public class CronetHttpsConnection extends HttpsURLConnection {
    private final CronetHttpConnection delegate;

    public CronetHttpsConnection(URL url, CronetEngine engine) {
        super(url);
        delegate = new CronetHttpConnection(url, engine);
    }

    @Override
    public String getCipherSuite() {
        return response().getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return toCertificates(response().getLocalCertificates());
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        Certificate[] certificates = toCertificates(response().getPeerCertificates());
        if (certificates == null) {
            throw new SSLPeerUnverifiedException("No peer certificates");
        }
        return certificates;
    }

    private UrlResponseInfo response() {
        try {
            return delegate.responseInfo();
        } catch (IOException e) {
            throw new IllegalStateException("No response", e);
        }
    }

    private static Certificate[] toCertificates(List<byte[]> encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            Certificate[] certificates = new Certificate[encoded.size()];
            for (int i = 0; i < certificates.length; i++) {
                certificates[i] = factory.generateCertificate(new ByteArrayInputStream(encoded.get(i)));
            }
            return certificates;
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void connect() throws IOException {
        connected = true;
        delegate.connect();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }

    @Override
    public URL getURL() {
        return delegate.getURL();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return delegate.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return delegate.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return delegate.getErrorStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        return delegate.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return delegate.getResponseMessage();
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return delegate.getHeaderFields();
    }

    @Override
    public String getHeaderField(String name) {
        return delegate.getHeaderField(name);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return delegate.getHeaderFieldKey(n);
    }

    @Override
    public String getHeaderField(int n) {
        return delegate.getHeaderField(n);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        delegate.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        delegate.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        return delegate.getRequestProperty(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        delegate.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        delegate.setDoOutput(doOutput);
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        delegate.setUseCaches(useCaches);
    }

    @Override
    public boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        delegate.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        delegate.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }
}
