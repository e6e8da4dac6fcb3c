package com.mivaro.statistics.tools;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.f.SamplingConfig;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.data.WebViewErrorData;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * The WebView's Client component.
 */
public class JSWebViewClient extends WebViewClient {

    /**
     * This stays null when initWebView returned early or failed, so getJavaScriptBridge can return
     * null.
     */
    public SNJavaScriptBridge javaScriptBridge;

    public String appKey;
    public boolean pageLoaded;


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView(WebView webView, String appKey) {
        // The key is stored before the collection check, so error records carry it even when the
        // rest of the init is skipped.
        this.appKey = appKey;

        //关闭统计服务，则不执行WebView初始化，不注入js桥接类
        if (!StatUtils.isCollectionDisabled()) {
            Logger.debug("No need collect webview, so not execute init");
            return;
        }

        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            javaScriptBridge = new SNJavaScriptBridge(appKey);
            // The bridge is exposed to page JavaScript only on API 17 and above.
            if (Build.VERSION.SDK_INT >= 17) {
                webView.addJavascriptInterface(javaScriptBridge, "snJsBridge");
            }

            //移除系统默认注入的JS接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");

        } catch (Exception e) {
            Logger.exception("JSWebViewClient init failure, ", e);
        }
    }


    public boolean isPageLoaded() {
        return pageLoaded;
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (ControlFlags.isDisabled()) {
            return;
        }
        Logger.debug(CommonUtils2.buildWithLong("onPageFinished... time: ", StatUtils.currentServerTime(),
                ", getProgress: ").append(webView.getProgress())
                .append(", url: ").append(url).toString());
        //关闭统计后不注入任何JS进入页面
        if (StatUtils.isCollectionDisabled()) {
            // Scripts are injected only when progress is 100, nothing has been injected for this
            // load yet, and the URL is http or https. Repeated onPageFinished calls for one load
            // therefore inject only once.
            if (webView.getProgress() == 100 && !pageLoaded && URLUtil.isNetworkUrl(url)) {
                SamplingConfig config = StatisticsService.getInstance().getConfig();
                //注入的Page未加载之前需要先加载配置
                if (config != null) {
                    // These globals must exist before sn_webview.js runs, so this loadUrl comes
                    // first. For example, webviewLatency 3000 and perfPercentWebview 50 give
                    // "javascript: var _sn_webviewLatency=3000,_sn_perfpercent=50;". With no
                    // config the script runs without them.
                    webView.loadUrl(ControlFlags.newBuilder("javascript: var _sn_webviewLatency=")
                            .append(config.webviewLatency)
                            .append(",_sn_perfpercent=")
                            .append(config.perfPercentWebview)
                            .append(";")
                            .toString());
                }
                // Below API 17 the bridge was never added in initWebView, so this shim script is
                // injected before sn_webview.js in its place.
                if (Build.VERSION.SDK_INT < 17) {
                    webView.loadUrl(StatUtils.getJsInjectScript(webView.getContext(),
                            "addJavascriptInterface.js"));
                }
                webView.loadUrl(StatUtils.getJsInjectScript(webView.getContext(),
                        "sn_webview.js"));
                // This is set only after every injection, and it is what quitWebView reads through
                // isPageLoaded.
                pageLoaded = true;
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (ControlFlags.isDisabled()) {
            return;
        }
        long start = StatUtils.currentServerTime();
        // This reset lets the next onPageFinished inject the scripts again for the new page. The
        // start time is only logged.
        pageLoaded = false;
        Logger.debug("onPageStarted... [" + start + "] url :" + url);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.debug("onReceivedError...errorCode: " + errorCode
                + "\n description: " + description
                + "\n failingUrl: " + failingUrl);
        //原则：当在后台可以收集数据并且配置信息中页面错误的采样率生效则对错误进行采样
        if (StatisticsService.getInstance().canCollectData() && StatisticsService.getInstance().getConfig().webviewErrorSamp) {
            try {
                //捕获异常防止出现异常，干扰正常执行
                WebViewErrorData errorData = new WebViewErrorData();
                errorData.logTime = StatUtils.currentTimestampString();
                errorData.webViewId = this.appKey;
                errorData.webViewKey = StatUtils.getDeviceSign();

                //保存错误代码
                errorData.errorCode = String.valueOf(StatUtils.mapErrorCode(errorCode));
                //保存错误名称
                errorData.errorName = description;
                //保存错误详情
                errorData.errorDetail = "错误码:" + errorCode + ", 错误名称:" + description;
                //保存页面类名
                errorData.pageName = view.getContext().getClass().getCanonicalName();
                //保存页面URL地址
                errorData.pageUrl = failingUrl;

                // The record is sent at once, and when uploadWebViewData returns false it is
                // queued in HttpStatCollector instead.
                if (!StatUtils.uploadException(errorData)) {
                    HttpStatCollector.addWebViewData(errorData);
                }
            } catch (Exception e) {
                Logger.exception("JSWebViewClient onReceiveError happen Exception: ", e);
            }
        }
        // The default handling runs after collection, whether or not collection happened or threw.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Build.VERSION.SDK_INT<23时直接交给父类处理，不再采集
        if (Build.VERSION.SDK_INT < 23) {
            super.onReceivedHttpError(view, request, errorResponse);
            return;
        }

        //原则：当在后台可以收集数据并且配置信息中页面错误的采样率生效则对错误进行采样
        if (StatisticsService.getInstance().canCollectData() && StatisticsService.getInstance().getConfig().webviewErrorSamp) {
            try {
                //捕获异常防止出现异常，干扰正常执行
                String currentUrl = request.getUrl().toString();
                String originUrl = view.getOriginalUrl();
                String resourceUrl = "";
                String errorType = "";
                String resourceType = "";
                //当前请求URL与页面URL及原始URL都不相同时视为资源类型错误
                if (originUrl != null && view.getUrl() != null && !view.getUrl().equals(currentUrl) && !view.getOriginalUrl().equals(currentUrl)) {
                    errorType = "resource";
                    resourceType = StatUtils.getResourceType(StatUtils.normalizeUrl(currentUrl));
                } else {
                    errorType = "page";
                }

                WebViewErrorData errorData = new WebViewErrorData();
                errorData.logTime = StatUtils.currentTimestampString();
                errorData.webViewId = this.appKey;
                errorData.webViewKey = StatUtils.getDeviceSign();
                //*************** 所有HTTP错误都有的字段 ******************
                //保存页面URL地址
                errorData.pageUrl = view.getUrl();
                //保存页面类名
                errorData.pageName = view.getContext().getClass().getCanonicalName();
                //请求类型
                errorData.method = request.getMethod();
                //请求头
                errorData.reqHeaders = new JSONObject(request.getRequestHeaders()).toString();
                //相应头
                errorData.respHeaders = new JSONObject(errorResponse.getResponseHeaders()).toString();
                //状态码
                errorData.statusCode = String.valueOf(errorResponse.getStatusCode());
                //错误名称
                errorData.errorName = errorResponse.getReasonPhrase();
                //媒体类型
                errorData.mimeType = errorResponse.getMimeType();

                //*************** 所有HTTP错误都有的字段 ******************
                //错误类型（resource或page）(可以通过判断 失败时URL的路径是否等于错误回调中当前加载的URL来做区分)
                errorData.errorType = errorType;
                //当错误类型为 resource 时有资源类型与资源URL的字段
                //资源类型
                errorData.resourceType = resourceType;
                //请求资源URL
                errorData.resourceUrl = !TextUtils.isEmpty(resourceType) ? StatUtils.normalizeUrl(currentUrl) : resourceUrl;
                //HTTP ContentLength
                int contentLength = 0;
                try {
                    InputStream ins = errorResponse.getData();
                    // available() counts the bytes readable without blocking, which may be less
                    // than the whole body. It is 0 when there is no stream, and stays 0 on
                    // IOException, so the record is still sent.
                    contentLength = ins != null ? ins.available() : 0;
                } catch (IOException e) {
                    Logger.error("JSWebViewClient get http content length happen exception: " + e);
                }
                errorData.contentLength = String.valueOf(contentLength);

                if (!StatUtils.uploadException(errorData)) {
                    HttpStatCollector.addWebViewData(errorData);
                }
            } catch (Exception e) {
                Logger.error(CommonUtils2.concatException("JSWebViewClient onReceiveHttpError happen Exception: ", e));
            }
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This adds no URL handling of its own, so WebView's default decision applies.
        return super.shouldOverrideUrlLoading(view, url);
    }


    public SNJavaScriptBridge getJavaScriptBridge() {
        return javaScriptBridge;
    }
}
