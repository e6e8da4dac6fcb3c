package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.webkit.WebView;

/**
 * H5页面跟踪统计实现接口
 */
public class WebviewStatisticsUtils {
    /**
     * All H5 tracking goes through the single shared reporter instance.
     */
    public static void loadUrl(WebView mWebView, String url) {
        StatisticsReporter.getInstance().loadUrl(mWebView, url);
    }
}
