package com.mivaro.mobile.paysdk.kernel.utils.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.mivaro.mobile.paysdk.kernel.channel.SdkType;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.HttpUtils;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.http.protocol.HTTP;

/**
 * HttpURLConnection based stack that attaches per-SDK cookies and follows redirects manually.
 */
public class UrlConnectionStack implements HttpStack {

    private final SSLSocketFactory sslSocketFactory;
    private SdkType sdkType;

    public UrlConnectionStack(SdkType sdkType) {
        this.sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        this.sdkType = sdkType;
    }

    private HttpResponse doRequest(Request<?> request, Map<String, String> additionalHeaders, long startTime)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("User-Agent", HttpUtils.getUserAgent());
        map.put("eppUserAgent", HttpUtils.getUserAgent());
        map.putAll(request.getHeaders());
        map.putAll(additionalHeaders);
        String cookie = HttpUtils.buildCookieHeader(url, sdkType);
        if (!TextUtils.isEmpty(cookie)) {
            map.put("Cookie", cookie);
        }
        URL parsedUrl = new URL(url);

        HttpURLConnection connection = null;
        Proxy usingProxy = HttpUtils.getProxy();
        if (usingProxy != null && usingProxy.type() == Proxy.Type.HTTP) {
            connection = (HttpURLConnection) SNInstrumentation.openConnection(parsedUrl, usingProxy);
        } else {
            connection = (HttpURLConnection) SNInstrumentation.openConnection(parsedUrl);
        }

        //连接超时设置
        int connectTimeout = 10000;

        if (connection == null) {
            throw new IOException("HttpURLConnection is null");
        }
        connection.setConnectTimeout(connectTimeout);
        int socketTimeout = request.getTimeoutMs();

        if (socketTimeout <= 0) {
            socketTimeout = 10000;
        }
        connection.setReadTimeout(socketTimeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(false);
        if ("https".equals(parsedUrl.getProtocol())) {
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
        }
        for (String headerName : map.keySet()) {
            connection.addRequestProperty(headerName, map.get(headerName));
        }
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // This is the deprecated way that needs to be handled for backwards compatibility.
                // If the request's post body is null, then the assumption is that the request is
                // GET.  Otherwise, it is assumed that the request is a POST.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    // Prepare output. There is no need to set Content-Length explicitly,
                    // since this is handled by HttpURLConnection using the size of the prepared
                    // output stream.
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.addRequestProperty(HTTP.CONTENT_TYPE, request.getPostBodyContentType());
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(postBody);
                    out.flush();
                    out.close();
                }
                break;
            case Request.Method.GET:
                // Not necessary to set the request method because connection defaults to GET but
                // being explicit here.
                connection.setRequestMethod("GET");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                writeBody(connection, request);
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                writeBody(connection, request);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            // -1 is returned by getResponseCode() if the response code could not be retrieved.
            // Signal to the caller that something was wrong with the connection.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion, connection.getResponseCode(), connection.getResponseMessage());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        BasicHttpEntity entity = new BasicHttpEntity();
        try {
            entity.setContent(connection.getInputStream());
        } catch (IOException e) {
            entity.setContent(connection.getErrorStream());
        }
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);

        Iterator<Map.Entry<String, List<String>>> it = connection.getHeaderFields().entrySet().iterator();
        List<String> setCookie = connection.getHeaderFields().get("Set-Cookie");
        if (setCookie != null && setCookie.size() > 0) {
            HttpUtils.syncCookies(setCookie, url, sdkType);
        }
        // Take the server time from the Date header until it has been synced
        if (!ServerTimeSync.isSynced()) {
            List<String> dates = connection.getHeaderFields().get("Date");
            if (dates != null && !dates.isEmpty()) {
                DeviceStatisticsUtil.reportErrorDetail("SNIHttpClientStack", url + "::" + dates.get(0));
                ServerTimeSync.setServerTime(dates.get(0));
            }
        }

        int timeout = request.getTimeoutMs() > 0 ? request.getTimeoutMs() : connectTimeout;
        long current = SystemClock.elapsedRealtime();
        if ((responseCode == 301 || responseCode == 302) && current - startTime < timeout) {

            List<String> redirectUrl = connection.getHeaderFields().get("Location");
            request.setRedirectUrl(redirectUrl.get(0));
            return doRequest(request, additionalHeaders, startTime);
        } else {
            while (it.hasNext()) {
                Map.Entry<String, List<String>> entry = it.next();
                if (entry.getKey() != null) {
                    response.addHeader(new BasicHeader(entry.getKey(), entry.getValue().get(0)));
                }
            }

            return response;
        }

    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {

        long start = SystemClock.elapsedRealtime();
        return doRequest(request, additionalHeaders, start);
    }

    private static void writeBody(HttpURLConnection connection, Request<?> request)
            throws IOException, AuthFailureError {
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty(HTTP.CONTENT_TYPE, request.getBodyContentType());
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.flush();
            out.close();
        }
    }

}
