package com.mivaro.fpcore.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The collector's HTTP calls. A reply other than 200 is an IOException.
 */
public class NetworkClient {

    private static final int TIMEOUT_MS = 15000;

    public static String get(String url) throws IOException {
        HttpURLConnection conn = open(url, null);
        conn.setRequestMethod("GET");
        return read(conn);
    }

    /**
     * Posts the body as a form unless the headers name another content type.
     */
    public static String post(String url, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection conn = open(url, headers);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (conn.getRequestProperty("Content-Type") == null) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        }
        OutputStream os = conn.getOutputStream();
        try {
            os.write((body == null ? "" : body).getBytes("UTF-8"));
        } finally {
            os.close();
        }
        return read(conn);
    }

    private static HttpURLConnection open(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setUseCaches(false);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + code);
            }
            InputStream is = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = is.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                is.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
