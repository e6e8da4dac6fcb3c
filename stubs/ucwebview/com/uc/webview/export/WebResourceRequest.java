// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebResourceRequest: a request a page makes. a() is the method, b() the headers, c() the URL
// (the obfuscated names the callers use).
package com.uc.webview.export;

import android.net.Uri;

import java.util.Map;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }

    public Uri getUrl() { return request.getUrl(); }
    public boolean isForMainFrame() { return request.isForMainFrame(); }
    public boolean hasGesture() { return request.hasGesture(); }
    public String getMethod() { return request.getMethod(); }
    public Map<String, String> getRequestHeaders() { return request.getRequestHeaders(); }

    public String a() { return getMethod(); }
    public Map<String, String> b() { return getRequestHeaders(); }
    public Uri c() { return getUrl(); }
}
