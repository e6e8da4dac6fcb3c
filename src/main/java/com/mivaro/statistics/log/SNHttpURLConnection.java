package com.mivaro.statistics.log;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.g.HttpStatCollector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * An HttpURLConnection that hands every call to the app's connection and records the request's
 * timing, status and error (HttpStatCollector).
 */
public class SNHttpURLConnection extends HttpURLConnection {

    public final HttpURLConnection delegate;
    public final HttpInformationEntry entry;
    public boolean recorded;

    public SNHttpURLConnection(HttpURLConnection delegate, HttpInformationEntry entry) {
        super(delegate.getURL());
        this.delegate = delegate;
        this.entry = entry;
        entry.setRequestHostUrl(delegate.getURL().toString());
        entry.setStartTime(StatUtils.currentServerTime());
    }

    /**
     * Notes the answer's status once the response is in, which ends the record.
     */
    private void record() {
        if (!recorded) {
            try {
                entry.setFirstPkgEnd(StatUtils.currentServerTime());
                entry.setStatusCode(String.valueOf(delegate.getResponseCode()));
                end(null);
            } catch (IOException e) {
                end(e);
            }
        }
    }

    /**
     * Ends the request's record, with the error that ended it if any.
     */
    private void end(Throwable error) {
        if (recorded) {
            return;
        }
        recorded = true;
        HttpStatCollector.endEntry(entry, error);
    }

    @Override
    public void connect() throws IOException {
        entry.setConnectStart(StatUtils.currentServerTime());
        try {
            delegate.connect();
        } catch (IOException e) {
            end(e);
            throw e;
        }
        entry.setConnectEnd(StatUtils.currentServerTime());
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
        end(null);
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        try {
            InputStream in = delegate.getInputStream();
            record();
            return in;
        } catch (IOException e) {
            end(e);
            throw e;
        }
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        entry.setSendStart(StatUtils.currentServerTime());
        try {
            return delegate.getOutputStream();
        } catch (IOException e) {
            end(e);
            throw e;
        }
    }

    @Override
    public int getResponseCode() throws IOException {
        try {
            int code = delegate.getResponseCode();
            record();
            return code;
        } catch (IOException e) {
            end(e);
            throw e;
        }
    }

    @Override
    public String getResponseMessage() throws IOException {
        return delegate.getResponseMessage();
    }

    @Override
    public InputStream getErrorStream() {
        return delegate.getErrorStream();
    }

    @Override
    public String getHeaderField(String name) {
        return delegate.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return delegate.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return delegate.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return delegate.getHeaderFields();
    }

    @Override
    public int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public String getContentType() {
        return delegate.getContentType();
    }

    @Override
    public String getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public URL getURL() {
        return delegate.getURL();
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

    @Override
    public void setDoOutput(boolean doOutput) {
        delegate.setDoOutput(doOutput);
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public void setDoInput(boolean doInput) {
        delegate.setDoInput(doInput);
    }

    @Override
    public boolean getDoInput() {
        return delegate.getDoInput();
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
    public void setChunkedStreamingMode(int chunklen) {
        delegate.setChunkedStreamingMode(chunklen);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public long getLastModified() {
        return delegate.getLastModified();
    }

    @Override
    public long getDate() {
        return delegate.getDate();
    }

}
