package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 前端数据统计上报底层实现逻辑类
 */

public class StatisticsReporter {
    private static StatisticsReporter instance;

    /**
     * Synchronized so that concurrent first calls create only one instance. fail() threads can
     * make such calls.
     */
    public static synchronized StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    void loadUrl(WebView mWebView, String url) {

    }

    /**
     * action receives the field map built by BPSTools.base().
     */
    void report(final String identifier, final String appKey, final Object action, final boolean defaultDomain) {

    }

    /**
     * Left package-visible so that code in this package can replace how connections are opened.
     */
    HttpURLConnection openConnection(URL rawURL) throws IOException {
        return (HttpURLConnection) rawURL.openConnection();
    }
}
