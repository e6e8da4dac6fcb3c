// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebChromeClient: hears a page's dialogs, progress and title; the defaults do what the system
// web view does.
package com.uc.webview.export;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onJsAlert(WebView view, String url, String message, g_2 result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /** The obfuscated form of onJsPrompt: hands on to it. */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, f_2 result) {
        return onJsPrompt(view, url, message, defaultValue, (JsPromptResult) result);
    }

    public void onGeolocationPermissionsShowPrompt(String origin, d_2 callback) {
    }

    public void onShowCustomView(View view, com.uc.webview.export.i.a_2 callback) {
    }

    public void onHideCustomView() {
    }

    /** The older file chooser: with no chooser shown, the choice is cancelled. */
    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     com.uc.webview.export.i.b_2 fileChooserParams) {
        return false;
    }
}
