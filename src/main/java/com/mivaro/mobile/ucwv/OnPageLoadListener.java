package com.mivaro.mobile.ucwv;

import com.uc.webview.export.WebView;

/**
 * Hears the page loads of a {@link com.mivaro.mobile.ucwv.ui.BusyWebView}. Each method returns
 * whether it handled the event itself (for handleRedirect: the web view then does not load the
 * address).
 */
public interface OnPageLoadListener {

    boolean onBeforePageLoad(WebView webView, String url);

    boolean handleRedirect(WebView webView, String url);

    boolean onReceivedError(WebView webView, int errorCode, String description, String url);

    boolean onAfterPageLoad(WebView webView, String url);
}
