package com.mivaro.mobile.epa.storage;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.mivaro.mobile.epa.http.HeaderProvider;
import com.mivaro.mobile.epa.store.Store2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 音频源：按起始字节向服务器要数据（Range），源的长度与类型记进 Store2，下次不用再问。
 */
final class HttpSource {
    private static final int MAX_REDIRECTS = 5;

    private final Store2 store;
    private final HeaderProvider headerProvider;
    private StoreEntry entry;
    private HttpURLConnection connection;
    private InputStream inputStream;

    HttpSource(String url, Store2 store, HeaderProvider headerProvider) {
        this.store = store;
        this.headerProvider = headerProvider;
        StoreEntry stored = store.get(url);
        this.entry = stored != null ? stored : new StoreEntry(url, Integer.MIN_VALUE, guessMime(url));
    }

    synchronized long length() throws ProxyException {
        if (entry.length == Integer.MIN_VALUE) {
            fetchContentInfo();
        }
        return entry.length;
    }

    String getMime() throws ProxyException {
        if (TextUtils.isEmpty(entry.mime)) {
            fetchContentInfo();
        }
        return entry.mime;
    }

    String getUrl() {
        return entry.url;
    }

    void open(long offset) throws ProxyException {
        try {
            connection = openConnection(offset);
            String mime = connection.getContentType();
            inputStream = new BufferedInputStream(connection.getInputStream(), 8 * 1024);
            long length = contentLength(connection);
            if (length >= 0 && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                length += offset;
            }
            entry = new StoreEntry(entry.url, length < 0 ? entry.length : length, mime);
            store.put(entry.url, entry);
        } catch (IOException e) {
            throw new ProxyException("Error opening connection for " + entry.url + " with offset " + offset, e);
        }
    }

    int read(byte[] buffer) throws ProxyException {
        if (inputStream == null) {
            throw new ProxyException("Error reading data from " + entry.url + ": connection is absent!");
        }
        try {
            return inputStream.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new ProxyException("Error reading data from " + entry.url, e);
        }
    }

    void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        inputStream = null;
    }

    private void fetchContentInfo() throws ProxyException {
        HttpURLConnection info = null;
        try {
            info = openConnection(0);
            entry = new StoreEntry(entry.url, contentLength(info), info.getContentType());
            store.put(entry.url, entry);
        } catch (IOException e) {
            throw new ProxyException("Error fetching info from " + entry.url, e);
        } finally {
            if (info != null) {
                info.disconnect();
            }
        }
    }

    private HttpURLConnection openConnection(long offset) throws IOException, ProxyException {
        String url = entry.url;
        for (int redirects = 0; redirects <= MAX_REDIRECTS; redirects++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            Map<String, String> headers = headerProvider.getHeaders(url);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            conn.setInstanceFollowRedirects(false);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_MOVED_PERM && code != HttpURLConnection.HTTP_MOVED_TEMP
                    && code != HttpURLConnection.HTTP_SEE_OTHER) {
                return conn;
            }
            url = conn.getHeaderField("Location");
            conn.disconnect();
        }
        throw new ProxyException("Too many redirects: " + MAX_REDIRECTS);
    }

    private static long contentLength(HttpURLConnection conn) {
        String length = conn.getHeaderField("Content-Length");
        return length == null ? -1 : Long.parseLong(length);
    }

    private static String guessMime(String url) {
        MimeTypeMap mimes = MimeTypeMap.getSingleton();
        return mimes.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
    }
}
