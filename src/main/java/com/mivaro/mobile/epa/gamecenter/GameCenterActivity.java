/*
 * Game center screen: once the base H5 activity has set up its WebView, it records a click
 * statistic and loads a fixed store page. Every link the page follows is loaded in the same
 * WebView.
 */
package com.mivaro.mobile.epa.gamecenter;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;
import com.mivaro.mobile.epa.utils.h5.EPAH5BaseActivity;

/**
 * 功 能 游戏中心
 */

public class GameCenterActivity extends EPAH5BaseActivity {

    @Override
    protected void onWebViewPageStarted(WebView webView, String url, Bitmap bitmap) {

    }

    @Override
    protected void onWebViewPageFinished(WebView webView, String url) {

    }

    @Override
    protected void initWebView() {
        super.initWebView();
        StatisticsUtils.trackEvent("clickno",
                getString(R.string.statistics_gamecenter));
        webView.loadUrl("http://mapp.store.example/index.php?app=topicdetail&specialId=377");
    }

    @Override
    protected boolean shouldWebViewOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true keeps all navigation inside this WebView.
        webView.loadUrl(url);
        return true;
    }
}
