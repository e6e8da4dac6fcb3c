// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated CustomViewCallback com.uc.webview.export.i.a: a() ends the full-screen view.
package com.uc.webview.export.i;

public class a_2 {
    private final android.webkit.WebChromeClient.CustomViewCallback callback;

    public a_2(android.webkit.WebChromeClient.CustomViewCallback callback) {
        this.callback = callback;
    }

    public void a() {
        callback.onCustomViewHidden();
    }
}
