package com.mivaro.statistics.tools;

import android.text.TextUtils;
import android.webkit.WebView;

import com.squareup.okhttp.OkUrlFactory;
import com.mivaro.statistics.MAAService;
import com.mivaro.statistics.agent.annotation.ReplaceCallSite;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.log.SNHttpURLConnection;
import com.mivaro.statistics.log.SNHttpsURLConnection;
import com.mivaro.statistics.log.SNProxySelector;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.SNInterceptor;
import okhttp3.SNOkHttpClient;

/**
 * SDK中字节码替换的帮助类。由SDK Agent完成placeholder->SNInstrumentation的替换。
 */
@SuppressWarnings("unused")
public class SNInstrumentation {

    public static final String HTTP_HEADER_PAGE = "sn_page_source";
    public static final String HTTP_HEADER_HOST = "cloudyTraceHeaderHost";


    public static HttpURLConnection wrapConnection(final URLConnection urlConnection, HttpInformationEntry entry) {
        // The HTTPS check comes first because HttpsURLConnection is a subclass of
        // HttpURLConnection. Any other URLConnection fails the cast with a ClassCastException.
        if (urlConnection instanceof HttpsURLConnection) {
            return new SNHttpsURLConnection((HttpsURLConnection) urlConnection, entry);
        }
        return new SNHttpURLConnection((HttpURLConnection) urlConnection, entry);
    }


    public static OkHttpClient build(OkHttpClient.Builder builder) {
        // The shared interceptor instance is removed before it is added again, so a builder passed
        // in twice does not end up with it twice.
        if (builder.interceptors().contains(SNInterceptor.getInstance())) {
            builder.interceptors().remove(SNInterceptor.getInstance());
        }
        // This replaces any proxy selector and event listener factory already set on the builder.
        return builder
                .proxySelector(SNProxySelector.INSTANCE)
                .addInterceptor(SNInterceptor.getInstance())
                .eventListenerFactory(SNEventListener.FACTORY)
                .build();
    }

    /**
     * 使用默认Builder初始化OKHttpClient
     */
    public static OkHttpClient initOKHttpClient3() {
        return build(new OkHttpClient.Builder());
    }


    public static void loadDataWithBaseURL(WebView webView, String baseUrl, String data,
                                           String mimeType, String encoding, String historyUrl) {
        if (ControlFlags.isDisabled()) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            return;
        }
        // The proxy is set before the load so that it applies to this request. When collection is
        // disabled, the load goes ahead without it.
        MAAService.setProxyForWebView(webView, baseUrl);
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public static void loadUrl(WebView webView, String url) {
        if (ControlFlags.isDisabled()) {
            webView.loadUrl(url);
            return;
        }
        MAAService.setProxyForWebView(webView, url);
        webView.loadUrl(url);
    }


    @Deprecated
    public static OkHttpClient.Builder newBuilder3() {
        return newBuilder3(null);
    }


    @ReplaceCallSite(methodName = "newCall")
    public static Call newCall3(OkHttpClient client, Request request) {
        // Clients that are already SNOkHttpClient are used unchanged.
        if (client instanceof SNOkHttpClient) {
            return client.newCall(request);
        }
        try {
            // If wrapping or MAAService.newCall throws, the fallback below uses the client as it
            // stands at that point, which may already be wrapped.
            client = StatUtils.withSnInterceptor(client);
            return MAAService.newCall(client, request);
        } catch (Exception e) {
            //ignored
        }
        return client.newCall(request);
    }


    @ReplaceCallSite
    public static HttpURLConnection open(OkUrlFactory factory, URL url) throws IOException {
        // A null factory, client or URL returns null instead of throwing.
        if (factory == null || factory.client() == null) {
            return null;
        } else if (url == null) {
            return null;
        }
        if (ControlFlags.isDisabled()) {
            return factory.open(url);
        }
        HttpInformationEntry entry = HttpStatCollector.createEntry(url.toString());
        HttpURLConnection httpURLConnection = factory.open(url);
        StatUtils.addTraceHeaders(httpURLConnection);
        // Trace headers are added even when no entry was created; only the wrapping depends on the
        // entry.
        return entry != null ? wrapConnection(httpURLConnection, entry) : httpURLConnection;
    }


    @ReplaceCallSite
    public static URLConnection openConnection(URL url) throws IOException {
        return openConnection(url, null);
    }

    @ReplaceCallSite
    public static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        HttpInformationEntry entry = HttpStatCollector.createEntry(url.toString());
        URLConnection urlConnection = MAAService.getURLConnectionByMaa(url, proxy, entry);

        StatUtils.addTraceHeaders(urlConnection);

        //如果使用maa通道请求，则不需要进行截包
        if (MAAService.isMAAUseConn(urlConnection)) {
            // The snTraceType header is set only for entries added to the HTTP list.
            if (entry != null && entry.isAddToHttpList()) {
                urlConnection.setRequestProperty("snTraceType", "SDK");

            }
            return urlConnection;
        }

        // A positive maaFast value is reset to -1 when the connection did not go through the MAA
        // channel.
        if (entry != null && entry.getMaaFast() > 0) {
            entry.setMaaFast(-1);
        }

        return entry != null ? wrapConnection(urlConnection, entry) : urlConnection;

    }

    @Deprecated
    public static OkHttpClient.Builder newBuilder3(Dns dns) {
        // A null Dns falls back to Dns.SYSTEM. The builder is returned unbuilt and is not checked
        // for an existing interceptor, unlike build().
        return new OkHttpClient.Builder()
                .dns(dns == null ? Dns.SYSTEM : dns)
                .proxySelector(SNProxySelector.INSTANCE)
                .addInterceptor(SNInterceptor.getInstance())
                .eventListenerFactory(SNEventListener.FACTORY);
    }


    public static void postUrl(WebView webView, String url, byte[] postData) {
        if (ControlFlags.isDisabled()) {
            webView.postUrl(url, postData);
            return;
        }
        MAAService.setProxyForWebView(webView, url);
        webView.postUrl(url, postData);
    }


    public static void quitWebView(WebView webView) {
        if (ControlFlags.isDisabled()) {
            return;
        }
        JSWebViewClient webViewClient = HttpStatCollector.webViewClients.get(webView);
        if (webViewClient != null) {
            //关闭统计后仅释放WebView资源
            if (StatUtils.isCollectionDisabled()) {
                if (webViewClient.isPageLoaded()) {
                    // The page function is called only if the scripts were injected. The typeof
                    // guard skips pages that do not define it.
                    webView.loadUrl("javascript:if(typeof quitWebView==\"function\")quitWebView()");
                }
            }
            // Changes to webViewClients are synchronized on the map itself.
            synchronized (HttpStatCollector.webViewClients) {
                HttpStatCollector.webViewClients.remove(webView);
            }
        }
    }

    public static WebView setWebViewListener(WebView webView, String appKey, JSWebViewClient webViewClient, JSWebChromeClient webChromeClient) {
        if (webView == null) {
            return webView;
        }
        if (TextUtils.isEmpty(appKey)) {
            // An empty appKey is replaced by an id derived from the WebView.
            appKey = StatUtils.getWebViewId(webView);
        }
        if (webViewClient == null) {
            webViewClient = new JSWebViewClient();
        }
        if (webChromeClient == null) {
            webChromeClient = new JSWebChromeClient();
        }

        // initWebView runs before the client is attached, and the bridge it creates is then handed
        // to the chrome client, possibly as null.
        webViewClient.initWebView(webView, appKey);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webChromeClient.setBridge(webViewClient.getJavaScriptBridge());
        // The WebView gets its clients either way, but it is added to webViewClients only when
        // this check on canCollectData() does not return early. Only WebViews added there are
        // found by quitWebView.
        if (LogFileUtils.negate(StatisticsService.getInstance().canCollectData())) {
            return webView;
        }
        synchronized (HttpStatCollector.webViewClients) {
            HttpStatCollector.webViewClients.put(webView, webViewClient);
        }
        return webView;
    }

    public static void loadUrl(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
        if (ControlFlags.isDisabled()) {
            webView.loadUrl(url, additionalHttpHeaders);
            return;
        }
        MAAService.setProxyForWebView(webView, url);
        webView.loadUrl(url, additionalHttpHeaders);
    }
}
