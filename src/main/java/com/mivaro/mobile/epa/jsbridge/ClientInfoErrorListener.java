/*
 * Volley error handler for the client-info post. On any network failure it reports failure to the
 * page through statusCallback with a null result, which statusCallback replaces with an empty JSON
 * object before it builds the isSuccess "false" reply.
 */
package com.mivaro.mobile.epa.jsbridge;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.uc.webview.export.WebView;

class ClientInfoErrorListener implements Response.ErrorListener {
    final IdCardJsBridge owner;
    final WebView webView;
    final android.webkit.WebView legacyWebView;

    ClientInfoErrorListener(IdCardJsBridge owner, WebView webView, android.webkit.WebView legacyWebView) {
        this.owner = owner;
        this.webView = webView;
        this.legacyWebView = legacyWebView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.statusCallback.onFailure(webView, legacyWebView, owner.callbackFunction, null);
    }
}
