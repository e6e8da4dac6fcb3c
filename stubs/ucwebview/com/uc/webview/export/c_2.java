// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated DownloadListener com.uc.webview.export.c.
package com.uc.webview.export;

public interface c_2 {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
