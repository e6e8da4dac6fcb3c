// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated SslErrorHandler com.uc.webview.export.h.
package com.uc.webview.export;

public class h_2 {
    private final android.webkit.SslErrorHandler handler;

    public h_2(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void proceed() {
        handler.proceed();
    }

    public void cancel() {
        handler.cancel();
    }
}
