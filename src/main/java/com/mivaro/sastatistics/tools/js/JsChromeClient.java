package com.mivaro.sastatistics.tools.js;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client bound to a web view that has none of its own: a page's prompt that names a
 * bridge method goes to the statistics service instead of a dialog.
 */
public class JsChromeClient extends WebChromeClient {

    public final JsBridge bridge;

    public JsChromeClient(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (bridge.isNativeMethod(defaultValue)) {
            bridge.service.onJsPrompt(message, defaultValue);
            result.confirm("");
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
