// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebView: a frame holding a system web view, which does the loading; clients set here hear
// its events as UC types. The one-letter methods are the obfuscated names the callers use.
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.Map;

public class WebView extends FrameLayout {
    private final android.webkit.WebView core;
    private final m settings;
    private WebViewClient client;
    private WebChromeClient chromeClient;

    public WebView(Context context) {
        this(context, null, 0);
    }

    public WebView(Context context, boolean incognito) {
        this(context, null, 0);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, boolean incognito) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        core = new android.webkit.WebView(context);
        addView(core, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new m(core.getSettings());
        core.setWebViewClient(new ClientAdapter());
        core.setWebChromeClient(new ChromeAdapter());
    }

    public WebView(Context context, AttributeSet attrs, boolean incognito, int defStyle) {
        this(context, attrs, defStyle);
    }

    public android.webkit.WebView getCoreView() {
        return core;
    }

    public static void setWebContentsDebuggingEnabled(boolean on) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(on);
    }

    /** setWebContentsDebuggingEnabled */
    public static void b(boolean on) {
        setWebContentsDebuggingEnabled(on);
    }

    public void loadUrl(String url) {
        core.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        core.loadUrl(url, headers);
    }

    /** loadUrl */
    public void a(String url) {
        loadUrl(url);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        core.evaluateJavascript(script, callback);
    }

    public m getSettings() {
        return settings;
    }

    /** getSettings */
    public m k() {
        return settings;
    }

    public void setWebViewClient(WebViewClient c) {
        client = c;
    }

    /** setWebViewClient */
    public void a(WebViewClient c) {
        setWebViewClient(c);
    }

    public void setWebChromeClient(WebChromeClient c) {
        chromeClient = c;
    }

    /** setWebChromeClient */
    public void a(WebChromeClient c) {
        setWebChromeClient(c);
    }

    public void setDownloadListener(final c_2 listener) {
        core.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    /** setDownloadListener */
    public void a(c_2 listener) {
        setDownloadListener(listener);
    }

    public void addJavascriptInterface(Object object, String name) {
        core.addJavascriptInterface(object, name);
    }

    /** addJavascriptInterface */
    public void a(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        core.removeJavascriptInterface(name);
    }

    /** removeJavascriptInterface */
    public void b(String name) {
        removeJavascriptInterface(name);
    }

    public boolean canGoBack() {
        return core.canGoBack();
    }

    /** canGoBack */
    public boolean d() {
        return canGoBack();
    }

    public void goBack() {
        core.goBack();
    }

    /** goBack */
    public void o() {
        goBack();
    }

    public void reload() {
        core.reload();
    }

    public void stopLoading() {
        core.stopLoading();
    }

    /** stopLoading */
    public void e() {
        stopLoading();
    }

    public void clearCache(boolean includeDiskFiles) {
        core.clearCache(includeDiskFiles);
    }

    /** clearCache */
    public void a(boolean includeDiskFiles) {
        clearCache(includeDiskFiles);
    }

    public void clearHistory() {
        core.clearHistory();
    }

    /** clearHistory */
    public void f() {
        clearHistory();
    }

    public String getUrl() {
        return core.getUrl();
    }

    public String getTitle() {
        return core.getTitle();
    }

    /** The obfuscated HitTestResult: a() is its type (0 unknown), b() its extra. */
    public static class a_2 {
        private final int type;
        private final String extra;

        a_2(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int a() {
            return type;
        }

        public String b() {
            return extra;
        }
    }

    /** getHitTestResult */
    public a_2 h() {
        android.webkit.WebView.HitTestResult r = core.getHitTestResult();
        return r == null ? null : new a_2(r.getType(), r.getExtra());
    }

    /** getTitle */
    public String l() {
        return getTitle();
    }

    /** getUrl */
    public String m() {
        return getUrl();
    }

    public String getOriginalUrl() {
        return core.getOriginalUrl();
    }

    /** getOriginalUrl */
    public String i() {
        return getOriginalUrl();
    }

    public int getProgress() {
        return core.getProgress();
    }

    /** getProgress */
    public int j() {
        return getProgress();
    }

    /** clears the page shown (loads a blank one) */
    public void p() {
        core.loadUrl("about:blank");
    }

    /** evaluateJavascript */
    public void a(String script, ValueCallback<String> callback) {
        evaluateJavascript(script, callback);
    }

    public void onPause() {
        core.onPause();
    }

    public void onResume() {
        core.onResume();
    }

    public void destroy() {
        removeView(core);
        core.destroy();
    }

    private final class ClientAdapter extends android.webkit.WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client != null && client.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (client != null) {
                client.onPageFinished(WebView.this, url);
            }
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            if (client != null) {
                client.doUpdateVisitedHistory(WebView.this, url, isReload);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    android.webkit.WebResourceError error) {
            if (client != null) {
                client.onReceivedError(WebView.this, new WebResourceRequest(request),
                        new WebResourceError(error.getErrorCode(), error.getDescription()));
            }
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse response) {
            if (client != null) {
                client.onReceivedHttpError(WebView.this, new WebResourceRequest(request), WebResourceResponse.of(response));
            }
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
            if (client != null) {
                client.onReceivedSslError(WebView.this, new h_2(handler), error);
            } else {
                handler.cancel();
            }
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                         android.webkit.WebResourceRequest request) {
            if (client == null) {
                return null;
            }
            WebResourceResponse r = client.shouldInterceptRequest(WebView.this, new WebResourceRequest(request));
            return r == null ? null : r.toSystem();
        }
    }

    private final class ChromeAdapter extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (chromeClient != null) {
                chromeClient.onProgressChanged(WebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (chromeClient != null) {
                chromeClient.onReceivedTitle(WebView.this, title);
            }
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
            return chromeClient != null && chromeClient.onJsAlert(WebView.this, url, message, new g_2(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            return chromeClient != null
                    && chromeClient.onJsPrompt(WebView.this, url, message, defaultValue, new f_2(result));
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (chromeClient != null) {
                chromeClient.onGeolocationPermissionsShowPrompt(origin, new d_2(callback));
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (chromeClient != null) {
                chromeClient.onShowCustomView(view, new com.uc.webview.export.i.a_2(callback));
            }
        }

        @Override
        public void onHideCustomView() {
            if (chromeClient != null) {
                chromeClient.onHideCustomView();
            }
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams params) {
            return chromeClient != null && chromeClient.onShowFileChooser(WebView.this, filePathCallback,
                    new com.uc.webview.export.i.b_2(params));
        }
    }
}
