package com.mivaro.mobile.epa.utils.h5;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Forwards URL loading and page start/finish to the activity's hooks; a page that fails to load
 * sends ERROR_PAGE, which shows the native error layout.
 */
final class H5WebViewClient extends WebViewClient {
    final EPAH5BaseActivity activity;

    H5WebViewClient(EPAH5BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.shouldWebViewOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.onWebViewPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.onWebViewPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.handler.sendEmptyMessage(EPAH5BaseActivity.ERROR_PAGE);
    }
}
