/*
 * Volley success handler for the client-info post. It passes the server's JSON to statusCallback
 * as a success or a failure, depending on the result code.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.app.Activity;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.jsbridge.response.ResponseParser;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.uc.webview.export.WebView;

class ClientInfoSuccessListener implements Response.Listener {
    final IdCardJsBridge owner;
    final Activity activity;
    final WebView webView;
    final android.webkit.WebView legacyWebView;

    @Override
    public void onResponse(Object response) {
        NetworkBean bean = (NetworkBean) response;
        // Nothing reaches the page when the bean or its result is null or the activity is
        // finishing, so the JS callback is not invoked in those cases.
        if (bean != null && bean.result != null && !CommonUtils2.isActivityFinishing(activity)) {
            ResponseParser parser = new ResponseParser(bean.result);
            // Only the code "0000" counts as success. Any other code, including a null one, goes
            // to onFailure together with the full result.
            if ("0000".equals(parser.getCode())) {
                owner.statusCallback.onSuccess(webView, legacyWebView, owner.callbackFunction, bean.result);
            } else {
                owner.statusCallback.onFailure(webView, legacyWebView, owner.callbackFunction, bean.result);
            }
        }
    }

    ClientInfoSuccessListener(IdCardJsBridge owner, Activity activity, WebView webView, android.webkit.WebView legacyWebView) {
        this.owner = owner;
        this.activity = activity;
        this.webView = webView;
        this.legacyWebView = legacyWebView;
    }
}
