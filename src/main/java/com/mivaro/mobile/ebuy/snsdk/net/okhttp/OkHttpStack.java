package com.mivaro.mobile.ebuy.snsdk.net.okhttp;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.net.OkHttpConnector;
import com.mivaro.mobile.ebuy.snsdk.net.message.StatusLineHttpResponse;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicStatusLine;

/**
 * <pre>
 *     desc   : SuningHurlStack的扩展版，使用okhttp进行网络请求；
 * </pre>
 */
public class OkHttpStack extends SuningHurlStack implements CookieJar {
    /**
     * Stays null until setHurlConnector runs. Until then performRequest takes the
     * HttpURLConnection path even when okHttpEnabled is true.
     */
    private OkHttpClient client = null;
    private boolean okHttpEnabled;

    public OkHttpStack(CookieManager cookieManager) {
        super(cookieManager);
    }

    /**
     * This stack is the client's cookie jar, so OkHttp requests read and write the same
     * CookieManager as the HttpURLConnection path. Redirects are off, so a 3xx response reaches
     * the caller as it is.
     */
    private OkHttpClient createClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(this);
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        if (SuningCaller.getInstance().getSuningHttpsVerifer() != null) {
            builder.hostnameVerifier(SuningCaller.getInstance().getSuningHttpsVerifer()
                    .getHostnameVerifier());
            builder.sslSocketFactory(SuningCaller.getInstance().getSuningHttpsVerifer().getSSLSocketFactory());
        }
        // When a connector is set, it builds the client from the prepared builder instead of
        // build().
        return null == mHurlConnector ? builder.build() : mHurlConnector.customizeClient(builder);
    }

    public void setOkHttpEnabled(boolean enabled) {
        okHttpEnabled = enabled;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        if (null == mCookieManager || null == httpUrl) {
            return new ArrayList<>();
        }
        try {
            final URI uri = new URI(httpUrl.toString()); // parse HttpUrl.
            final Map<String, List<String>> cookieHeaders = mCookieManager.get(uri,
                    Collections.singletonMap("Cookie", Collections.singletonList("")));
            final List<String> header = cookieHeaders.get("Cookie");
            if (header == null || header.isEmpty()) {
                return new ArrayList<>();
            }
            final String cookies = header.get(0);
            if (TextUtils.isEmpty(cookies)) {
                return new ArrayList<>();
            }
            final List<Cookie> cookieList = new ArrayList<>();
            // "a=1; b=2" splits into "a=1;" and "b=2". Each piece is parsed against the URL, and
            // pieces Cookie.parse rejects are dropped.
            final String[] splits = cookies.split(" ");
            for (int i = 0; i < splits.length; i++) {
                final Cookie cookie = Cookie.parse(httpUrl, splits[i]);
                if (cookie != null) {
                    cookieList.add(cookie);
                }
            }
            return cookieList;
        } catch (URISyntaxException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        if (null == mCookieManager || null == httpUrl ||
                null == list || list.isEmpty()) {
            return;
        }
        try {
            final URI uri = new URI(httpUrl.toString()); // parse HttpUrl.
            final List<String> headers = new ArrayList<>();
            for (Cookie cookie : list) {
                if (null == cookie) { // just check.
                    continue;
                }
                headers.add(cookie.toString());
            }
            mCookieManager.put(uri, Collections.singletonMap("Set-Cookie", headers));
        } catch (URISyntaxException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        // The listener is told before either path is chosen, so it sees every request.
        if (null != mRequestListener) {
            mRequestListener.onPerformRequest(request, additionalHeaders);
        }

        if (!okHttpEnabled || null == client) { // use HttpUrlConnection.
            return super.performRequest(request, additionalHeaders);
        }

        OkHttpClient.Builder builder = null;
        // With the 20000 ms timeout from BaseSuningRequest against the client's 30000 ms, a
        // derived client uses 20 s for connect, read and write. The shared client keeps its own
        // settings.
        if (request.getTimeoutMs() != client.connectTimeoutMillis()) {
            builder = client.newBuilder();
            builder.connectTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);
            builder.readTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);
        }

        if (request.getTag() instanceof SuningNetTask) {
            final SuningNetTask task = (SuningNetTask)request.getTag();
            // The call timeout comes from the task. It reuses the builder if the timeout check
            // above already made one.
            if (task.getCallTimeoutMs() != client.callTimeoutMillis()) {
                if (null == builder) {
                    builder = client.newBuilder();
                }
                builder.callTimeout(task.getCallTimeoutMs(), TimeUnit.MILLISECONDS);
            }
        }

        URL url = new URL(request.getUrl());
        // The rewritten URL is what gets sent. No rewrite happens unless the caller allows it and
        // a modifier is set.
        if (SuningCaller.getInstance().allowModifyUrl() && null != mConnectURLModifier) {
            url = mConnectURLModifier.rewrite(url);
        }

        final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(url);
        final HashMap<String, String> map = new HashMap<>();
        // Additional headers go in last, so they win on a shared name. header() keeps one value
        // per name.
        map.putAll(request.getHeaders());
        map.putAll(additionalHeaders);
        for (String headerName : map.keySet()) {
            requestBuilder.header(headerName, map.get(headerName));
        }
        // Every method other than POST is sent as a GET with no body.
        final boolean isPost = (request.getMethod() == Request.Method.POST);
        final String method = isPost ? "POST" : "GET";
        RequestBody requestBody = null;
        if (isPost) {
            final byte[] body = request.getBody();
            // OkHttp rejects a POST without a body, so a null body becomes an empty array.
            requestBody = RequestBody.create(MediaType.parse(request.getBodyContentType()),
                    body == null ? new byte[0] : body);
        }
        requestBuilder.method(method, requestBody);

        final okhttp3.Request okHttpRequest = requestBuilder.build();
        final OkHttpClient finalClient = (null == builder ? client : builder.build());
        // A connector, if set, creates the call in place of newCall.
        final Response okHttpResponse = (null == mHurlConnector ?
                finalClient.newCall(okHttpRequest) :
                mHurlConnector.createOkCall(finalClient, okHttpRequest))
                .execute();

        // Load the response status line.
        final Protocol protocol = okHttpResponse.protocol();
        // The version is fixed at 1.1 whatever the protocol, for example "http/1.1" or "h2".
        final ProtocolVersion protocolVer = new ProtocolVersion(protocol.toString(), 1, 1);
        final BasicStatusLine statusLine =
                new BasicStatusLine(protocolVer, okHttpResponse.code(), okHttpResponse.message());
        final StatusLineHttpResponse response = new StatusLineHttpResponse(statusLine);

        // Load response entity.
        final ResponseBody responseBody = okHttpResponse.body();
        final BasicHttpEntity entity = new BasicHttpEntity();
        // The entity streams the body and this method does not close it, so whoever reads the
        // entity owns the stream. contentLength is -1 when unknown.
        entity.setContent(responseBody.byteStream());
        entity.setContentLength(responseBody.contentLength());
        final MediaType mediaType = responseBody.contentType();
        // A missing content type yields empty strings rather than nulls.
        if (null == mediaType) {
            entity.setContentEncoding("");
            entity.setContentType("");
        } else {
            final Charset charset = mediaType.charset();
            // Content encoding holds the charset name, for example "UTF-8" for "text/html;
            // charset=utf-8".
            entity.setContentEncoding(null == charset ? "" : charset.toString());
            entity.setContentType(mediaType.toString());
        }
        response.setEntity(entity);

        // Load headers.
        for (String name : okHttpResponse.headers().names()) {
            // Only the first value of each header name is copied.
            response.addHeader(new BasicHeader(name, okHttpResponse.headers(name).get(0)));
        }

        return response;
    }

    @Override
    public void setHurlConnector(OkHttpConnector connector) {
        // The client is rebuilt so the connector's customizeClient applies. This is the only place
        // the field is assigned a client.
        super.setHurlConnector(connector);
        client = createClient();
    }

    public OkHttpClient getClient() {
        // When no client is set, each call builds a new one and does not store it.
        return null == client ? createClient() : client;
    }
}
