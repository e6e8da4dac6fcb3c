package com.mivaro.mobile.epa.NetworkKits.net.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.EpaHttpUrlConnectionStack;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * NetworkRequest over HttpURLConnection, used while OkHttp is switched off. Cookies go through
 * the process's default CookieHandler, as the connection does by itself; redirects are followed
 * by the connection.
 */
class UrlConnectionNetworkRequest implements NetworkRequest {

    private static final int DEFAULT_TIMEOUT_MS = 15000;

    @Override
    public HttpResponse request(Request<?> request, Map<String, String> additionalHeaders, long start, String flag,
                                EpaHttpUrlConnectionStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            if (rewritten == null) {
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = rewritten;
        }
        Map<String, String> headers = new HashMap<String, String>(16);
        headers.putAll(RequestHeaderHelper.getInstance().packageCommonHeaders());
        headers.put("uniqueFlag", flag);
        headers.put("networkType", networkType());
        headers.putAll(request.getHeaders());
        headers.putAll(additionalHeaders);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int timeout = request.getTimeoutMs() > 0 ? request.getTimeoutMs() : DEFAULT_TIMEOUT_MS;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        writeBody(connection, request);

        int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in;
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        entity.setContent(in);
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
            }
        }
        String date = connection.getHeaderField("Date");
        if (date != null && SyncServerTimeUtil.isNeedSync()) {
            SyncServerTimeUtil.setServerTime(date, url);
        }
        return response;
    }

    @SuppressWarnings("deprecation")
    private static void writeBody(HttpURLConnection connection, Request<?> request) throws IOException, AuthFailureError {
        String method;
        byte[] body = request.getBody();
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                method = body == null ? "GET" : "POST";
                break;
            case Request.Method.GET:
                method = "GET";
                body = null;
                break;
            case Request.Method.DELETE:
                method = "DELETE";
                break;
            case Request.Method.POST:
                method = "POST";
                break;
            case Request.Method.PUT:
                method = "PUT";
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
        connection.setRequestMethod(method);
        if (!"GET".equals(method)) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (body != null) {
                out.write(body);
            }
            out.close();
        }
    }

    @Override
    public String networkType() {
        return "URLConnection";
    }
}
