// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebResourceResponse: a response handed to a page. a() is the data, c() the MIME type, d() the
// reason phrase, e() the headers, f() the status code (the obfuscated names the callers use).
package com.uc.webview.export;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    private String mimeType;
    private String encoding;
    private InputStream data;
    private int statusCode = 200;
    private String reasonPhrase = "OK";
    private Map<String, String> responseHeaders;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                               Map<String, String> responseHeaders, InputStream data) {
        this(mimeType, encoding, data);
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
    }

    static WebResourceResponse of(android.webkit.WebResourceResponse r) {
        return r == null ? null : new WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(),
                r.getReasonPhrase(), r.getResponseHeaders(), r.getData());
    }

    android.webkit.WebResourceResponse toSystem() {
        android.webkit.WebResourceResponse r = new android.webkit.WebResourceResponse(mimeType, encoding, data);
        if (responseHeaders != null) {
            r.setResponseHeaders(responseHeaders);
        }
        if (reasonPhrase != null && !reasonPhrase.isEmpty()) {
            r.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
        }
        return r;
    }

    public String getMimeType() { return mimeType; }
    public String getEncoding() { return encoding; }
    public InputStream getData() { return data; }
    public int getStatusCode() { return statusCode; }
    public String getReasonPhrase() { return reasonPhrase; }
    public Map<String, String> getResponseHeaders() { return responseHeaders; }

    public InputStream a() { return getData(); }
    public String c() { return getMimeType(); }
    public String d() { return getReasonPhrase(); }
    public Map<String, String> e() { return getResponseHeaders(); }
    public int f() { return getStatusCode(); }
}
