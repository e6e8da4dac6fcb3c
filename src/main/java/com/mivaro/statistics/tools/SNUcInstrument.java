package com.mivaro.statistics.tools;

import android.text.TextUtils;

import com.mivaro.statistics.MAAService;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;
import com.uc.webview.export.WebView;

import java.util.Map;
import java.util.WeakHashMap;

public class SNUcInstrument {

    /**
     * Weak keys let a WebView that is no longer referenced elsewhere drop out. Writes are made
     * under the map's own lock.
     */
    public static WeakHashMap<WebView, JSUCWebViewClient> mWebViewClientList = new WeakHashMap<>();

    /**
     * When collection is disabled the page loads with no proxy set.
     */
    public static void loadUrl(WebView webView, String url) {
        if (ControlFlags.isDisabled()) {
             webView.loadUrl(url);
            return;
        }
        MAAService.setProxyForWebView(webView, url);
        webView.loadUrl(url);
    }

    public static void quitWebView(WebView webView) {
        if(ControlFlags.isDisabled()){
            return;
        }
        JSUCWebViewClient jsucWebViewClient = mWebViewClientList.get(webView);
        if (jsucWebViewClient != null) {
            // The page's quitWebView function is called only if it exists and the page finished
            // loading. The WebView is forgotten regardless.
            if (StatUtils.isCollectionDisabled() && jsucWebViewClient.isPageLoadFinished()) {
                webView.loadUrl("javascript:if(typeof quitWebView==\"function\")quitWebView()");
            }
            synchronized (mWebViewClientList) {
                mWebViewClientList.remove(webView);
            }
        }
    }

    /**
     * 给WebView 设置监听，只限uc webView调用
     *
     * @param webView
     * @param uuid
     * @param webViewClient
     * @param webChromeClient
     * @return
     */
    public static WebView setWebViewListener(WebView webView, String uuid, JSUCWebViewClient webViewClient, JSUCWebChromeClient webChromeClient) {
        if (webView == null) {
            return webView;
        }
        // Without a uuid, one is derived from the WebView.
        if (TextUtils.isEmpty(uuid)) {
            uuid = StatUtils.getWebViewId(webView);
        }
        if (webViewClient == null) {
            webViewClient = new JSUCWebViewClient();
        }
        if (webChromeClient == null) {
            webChromeClient = new JSUCWebChromeClient();
        }
        webViewClient.init(webView, uuid);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webChromeClient.setBridge(webViewClient.getBridge());

        // Listeners are set in every case. Only the tracking used by quitWebView depends on this
        // collection check.
        if (LogFileUtils.negate(StatisticsService.getInstance().canCollectData())) {
            return webView;
        }
        synchronized (mWebViewClientList) {
            mWebViewClientList.put(webView, webViewClient);
        }
        return webView;
    }

    public static void loadUrl(WebView webView, String url, Map<String, String> header) {
        if (ControlFlags.isDisabled()) {
            webView.loadUrl(url, header);
            return;
        }
        MAAService.setProxyForWebView(webView, url);
        webView.loadUrl(url, header);
    }
}
