package com.mivaro.statistics.tools;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.f.SamplingConfig;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.data.WebViewErrorData;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import text.CommonUtils2;
import com.uc.webview.export.WebResourceError;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Sends collection scripts once per page load and reports load and HTTP errors as
 * WebViewErrorData.
 */
public class JSUCWebViewClient extends WebViewClient {

    public SNJavaScriptBridge bridge;
    public String webViewId;
    public boolean pageLoadFinished;

    public JSUCWebViewClient() {
    }

    public SNJavaScriptBridge getBridge() {
        return bridge;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(WebView webView, String webViewId) {
        // Stored before the early return, so error reports carry the id even when setup is
        // skipped.
        this.webViewId = webViewId;
        // Setup runs only when isCollectionDisabled() returns true. Otherwise bridge stays null
        // and getBridge() returns null.
        if (!StatUtils.isCollectionDisabled()) {
            Logger.debug("No need collect webview, so not execute init");
            return;
        }

        // Any failure is logged and leaves setup partial; for example, if bridge creation throws,
        // nothing is registered.
        try {
            WebSettings settings = webView.k();
            settings.k(true);
            settings.h(true);
            bridge = new SNJavaScriptBridge(webViewId);
            // Below API 17 the object is not registered. The chrome clients receive its calls
            // through prompt() instead.
            if (Build.VERSION.SDK_INT >= 17) {
                webView.a(bridge, "snJsBridge");
            }

            //移除系统默认注入的 JS 接口
            webView.b("searchBoxJavaBridge_");
            webView.b("accessibility");
            webView.b("accessibilityTraversal");
        } catch (Exception e) {
            Logger.error(CommonUtils2.appendExceptionMessage(e, ControlFlags.newBuilder("JSUcWebViewClient init failure, ")));
        }
    }

    public boolean isPageLoadFinished() {
        return pageLoadFinished;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        if (ControlFlags.isDisabled()) {
            return;
        }
        Logger.debug(CommonUtils2.buildWithLong("onPageFinished... time: ", StatUtils.currentServerTime(), ", getProgress: ").append(webView.j()).append(", url: ").append(s).toString());


        // 页面加载完成
        if (StatUtils.isCollectionDisabled() && webView.j() == 100 && !pageLoadFinished) {
            // Non-network URLs such as "about:blank" return without setting the flag, so a later
            // call can still inject.
            if (!URLUtil.isNetworkUrl(s)) {
                return;
            }

            SamplingConfig config = StatisticsService.getInstance().getConfig();
            if (config != null) {
                // With webviewLatency 3000 and perfPercentWebview 50 this sends "javascript: var
                // _sn_webviewLatency=3000,_sn_perfpercent=50;". A null config skips it but still
                // sends the scripts.
                webView.a(ControlFlags.newBuilder("javascript: var _sn_webviewLatency=").append(config.webviewLatency)
                        .append(",_sn_perfpercent=").append(config.perfPercentWebview).append(";").toString());
            }

            if (Build.VERSION.SDK_INT < 17) {
                webView.a(StatUtils.getJsInjectScript(webView.getContext(), "addJavascriptInterface.js"));
            }

            webView.a(StatUtils.getJsInjectScript(webView.getContext(), "sn_webview.js"));

            // Set only after every script is sent, so an exception above allows a retry.
            pageLoadFinished = true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        if (ControlFlags.isDisabled()) {
            return;
        }

        long startTime = StatUtils.currentServerTime();

        // Cleared on each navigation so the next finished load sends the scripts again.
        pageLoadFinished = false;

        Logger.debug("onPageStarted... [" + startTime + "] url :" + s);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webRequest, WebResourceError webError) {
        // Collected only when the service allows it and webviewErrorSamp is set. Errors inside are
        // logged, and super still runs afterwards.
        if (StatisticsService.getInstance().canCollectData()) {
            //webView采集
            final SamplingConfig config = StatisticsService.getInstance().getConfig();
            if (config.webviewErrorSamp) {
                try {
                    WebViewErrorData data = new WebViewErrorData();
                    data.logTime = StatUtils.currentTimestampString();
                    data.webViewId = webViewId;
                    data.webViewKey = StatUtils.getDeviceSign();
                    // errorCode holds the mapped code, while errorDetail keeps the raw code and
                    // name.
                    data.errorCode = String.valueOf(StatUtils.mapErrorCode(webError.b()));
                    data.errorName = webError.a().toString();
                    data.errorDetail = "错误码:" + webError.b() + ", 错误名称:" + webError.a().toString();
                    data.pageName = webView.getContext().getClass().getCanonicalName();
                    data.pageUrl = webRequest.c().toString();
                    // Data that uploadException does not accept is handed to HttpStatCollector
                    // instead.
                    if (!StatUtils.uploadException(data)) {
                        HttpStatCollector.addWebViewData(data);
                    }
                } catch (Exception e) {
                    Logger.error(CommonUtils2.concatException("JSUCWebViewClient onReceiveError happen Exception: ", e));
                }
            }
        }
        super.onReceivedError(webView, webRequest, webError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webRequest, WebResourceResponse webResponse) {
        if (StatisticsService.getInstance().canCollectData()) {
            //webView采集
            final SamplingConfig config = StatisticsService.getInstance().getConfig();
            if (config.webviewErrorSamp) {
                try {
                    String url = webRequest.c().toString();
                    String webViewUrl = webView.i();
                    String urlType = "";
                    String type = "";
                    // A URL that differs from both webView.m() and webView.i() is a resource.
                    // Otherwise, or when either is null, it counts as a page.
                    if (webViewUrl != null && webView.m() != null && !webView.m().equals(url) && !webView.i().equals(url)) {
                        type = StatUtils.getResourceType(StatUtils.normalizeUrl(url));
                        urlType = "resource";
                    } else {
                        urlType = "page";
                    }
                    WebViewErrorData errorData = new WebViewErrorData();
                    errorData.logTime = StatUtils.currentTimestampString();
                    errorData.webViewId = webViewId;
                    errorData.webViewKey = StatUtils.getDeviceSign();
                    errorData.pageUrl = webView.m();
                    errorData.pageName = webView.getContext().getClass().getCanonicalName();
                    errorData.method = webRequest.a();
                    errorData.reqHeaders = new JSONObject(webRequest.b()).toString();
                    errorData.respHeaders = new JSONObject(webResponse.e()).toString();
                    errorData.statusCode = String.valueOf(webResponse.f());
                    errorData.errorName = webResponse.d();
                    errorData.mimeType = webResponse.c();
                    errorData.errorType = urlType;
                    errorData.resourceType = type;
                    // Empty unless getResourceType gave a type, so page errors carry no
                    // resourceUrl.
                    errorData.resourceUrl = TextUtils.isEmpty(type) ? "" : StatUtils.normalizeUrl(url);
                    // available() counts only bytes readable without blocking, so this can be
                    // lower than the body size. It stays 0 with no stream or on IOException.
                    int contentLength = 0;
                    try {
                        InputStream inputStream = webResponse.a();
                        if (inputStream != null) {
                            contentLength = inputStream.available();
                        }
                    } catch (IOException e) {
                        Logger.error("JSUCWebViewClient get http content length happen exception: " + e);
                    }
                    errorData.contentLength = String.valueOf(contentLength);

                    if (!StatUtils.uploadException(errorData)) {
                        HttpStatCollector.addWebViewData(errorData);
                    }
                } catch (Exception e) {
                    Logger.error(CommonUtils2.concatException("JSUCWebViewClient onReceiveHttpError happen Exception: ", e));
                }
            }
        }
        super.onReceivedHttpError(webView, webRequest, webResponse);
    }
}
