// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// HttpUploader.upload: one multipart POST; the body is written by the caller's BodyWriter. The
// result is the HTTP code and the reply text, or null when the request fails.
package com.netease.nrtc.base.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HttpUploader {
    public interface BodyWriter {
        void write(PrintWriter writer, OutputStream output) throws Exception;
    }

    public static final class UploadResult {
        public int code;
        public String result;
    }

    private HttpUploader() {
    }

    public static UploadResult upload(String url, String boundary, String lineFeed, Map<String, String> headers,
                                      BodyWriter body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            OutputStream out = conn.getOutputStream();
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
            body.write(writer, out);
            writer.append("--").append(boundary).append("--").append(lineFeed);
            writer.flush();
            writer.close();
            UploadResult result = new UploadResult();
            result.code = conn.getResponseCode();
            InputStream in = result.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            result.result = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            return result;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
