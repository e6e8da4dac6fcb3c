// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated JsResult com.uc.webview.export.g: the page waits until it is confirmed or
// cancelled.
package com.uc.webview.export;

public class g_2 {
    final android.webkit.JsResult result;

    public g_2(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }

    public void cancel() {
        result.cancel();
    }
}
