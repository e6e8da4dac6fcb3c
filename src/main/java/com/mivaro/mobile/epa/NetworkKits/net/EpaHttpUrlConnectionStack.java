package com.mivaro.mobile.epa.NetworkKits.net;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.mivaro.mobile.epa.NetworkKits.net.network.NetworkRequestFactory;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;

/**
 * 使用HttpUrlConnection的栈。
 */
public class EpaHttpUrlConnectionStack implements HttpStack {

    /**
     * 一个URL重写的接口，在打开url连接之前由请求调用。
     */
    public interface UrlRewriter {
        /**
         * 返回一个重写了 url，如果没有可以使用的替代，返回null。
         */
        public String rewriteUrl(String originalUrl);
    }

    /**
     * 一个提供URL重写的帮助器。
     */
    protected final UrlRewriter mUrlRewriter;
    protected final SSLSocketFactory mSslSocketFactory;

    /**
     * 默认构造函数。
     */
    public EpaHttpUrlConnectionStack() {
        // No URL rewriting, and the platform's default SSL socket factory is used.
        this(null);
    }

    /**
     * @param urlRewriter 使用的URL重写器，或为空。
     */
    public EpaHttpUrlConnectionStack(UrlRewriter urlRewriter) {
        this(urlRewriter, HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    /**
     * @param urlRewriter 使用的URL重写器，或为空。
     * @param sslSocketFactory 使用的SSLSocketFactory，或为空
     */
    public EpaHttpUrlConnectionStack(UrlRewriter urlRewriter,SSLSocketFactory sslSocketFactory) {
        mUrlRewriter = urlRewriter;
        mSslSocketFactory = sslSocketFactory;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The start time is taken before the call so the reported duration covers the whole
        // request.
        long requestStart = SystemClock.elapsedRealtime();
        // A fresh id is made for every request, so two calls never share one.
        String uuid = UUID.randomUUID().toString();
        // NetworkRequestFactory chooses the transport. The rewriter and socket factory are passed
        // through unchanged.
        HttpResponse httpUrlResponse = NetworkRequestFactory.getNetworkRequest().request(request,additionalHeaders,requestStart,uuid,mUrlRewriter,mSslSocketFactory);
        return httpUrlResponse;
    }

}
