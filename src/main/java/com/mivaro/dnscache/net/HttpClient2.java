package com.mivaro.dnscache.net;

import android.text.TextUtils;

import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.StatsReporter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpClient2 {

    /**
     * Failures are never thrown. Exceptions are recorded on the response, and a body is set only
     * for status 200.
     */
    public final HttpResponse2 execute(HttpRequest2 request) {
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        URL url;
        long startTime = 0;
        try {
            url = new URL(request.getUrl());
            conn = (HttpURLConnection) StatsReporter.openConnection(url);
            conn.setRequestMethod(request.getMethod());
            // Redirects are not followed, so a 3xx comes back as its status code with no body.
            conn.setInstanceFollowRedirects(false);

            if ("POST".equalsIgnoreCase(request.getMethod())) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
            }
            // 直接用IP访问https时，校验主机名是否为IP
            if (url.getProtocol().equalsIgnoreCase("https") && HttpDnsUtils.isIpAddress(url.getHost())) {
                ((HttpsURLConnection) conn).setHostnameVerifier(new DnsHostnameVerifier(this));
            }
            conn.setInstanceFollowRedirects(false);

            // A value of -1 means unset, and the request then uses 20000 ms (20 s).
            if (request.getConnectTimeout() == -1) {
                conn.setConnectTimeout(20000);
            } else {
                conn.setConnectTimeout(request.getConnectTimeout());
            }

            if (request.getReadTimeout() == -1) {
                conn.setReadTimeout(20000);
            } else {
                conn.setReadTimeout(request.getReadTimeout());
            }

            // This is set before the caller's headers, so a caller header with the same name
            // replaces it.
            conn.setRequestProperty("sn_page_source", "maahttpdns");

            if (request.getHeaders() != null) {
                Iterator<Map.Entry<String, String>> iter = request.getHeaders().entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = iter.next();
                    // Header values are written to the debug log in full.
                    HttpDnsUtils.logDebug(HttpDnsUtils.TAG, "header: %s -> %s", entry.getKey(), entry.getValue());
                    conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }

            // A body is written only when it is non-empty, encoded as UTF-8.
            if (!TextUtils.isEmpty(request.getBody())) {
                os = conn.getOutputStream();
                os.write(request.getBody().getBytes("UTF-8"));
                os.flush();
            }
            // Timing starts after connect and body upload, so costTime covers only the wait for
            // the response.
            startTime = System.currentTimeMillis();
            int statusCode = conn.getResponseCode();
            long costTime = System.currentTimeMillis() - startTime;
            if (statusCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line;

                // readLine drops line breaks, so a multi-line body is joined without separators.
                // The platform default charset is used.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                return new HttpResponse2().setStatusCode(HttpURLConnection.HTTP_OK).setBody(sb.toString()).setCostTime(costTime);
            } else {
                HttpDnsUtils.logWarn("Network request statusCode: " + String.valueOf(statusCode));
                return new HttpResponse2().setStatusCode(statusCode).setCostTime(costTime);
            }

        } catch (Exception e) {
            long costTime = System.currentTimeMillis() - startTime;
            HttpResponse2 response = new HttpResponse2().setException(e).setCostTime(costTime);
            HttpDnsUtils.logVerbose("Network", "request failure: " + String.valueOf(e));
            return response;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
