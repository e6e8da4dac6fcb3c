package com.mivaro.mobile.paysdk.kernel.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

/**
 * Only logs page start, finish and errors, then keeps the default WebViewClient behaviour. The
 * dialog argument is not kept.
 */
class WebViewClientImpl extends WebViewClient {

    WebViewClientImpl(CustomDialog2 customDialog2) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils2.logDebug("WebViewClient", "onPageStarted");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils2.logDebug("WebViewClient", "onPageFinished");
    }

    /**
     * This overload is called only from API 23 onward, so errors on older versions are not logged.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtils2.logDebug("WebViewClient", "onReceivedError");
    }




}
