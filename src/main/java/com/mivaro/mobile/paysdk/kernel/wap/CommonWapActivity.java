package com.mivaro.mobile.paysdk.kernel.wap;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.statistics.tools.SNInstrumentation;

import text.CommonUtils2;

/**
 * webview通用场景页面
 */
public class CommonWapActivity extends BaseActivity {

    /**
     * url is the "url" intent extra; backUrl is that url's "backUrl" query parameter, and stays
     * null when the url text has no "backUrl" in it.
     */
    private String url;
    private String backUrl;
    private TextView titleView;
    private ImageView backView;
    private String defaultTitle ;
    WebView webView;

    /**
     * 设置头部
     */
    @Override
    public void setHeadTitle(String title) {
        //可能从页面上读取title, 可能是乱码
        if (TextUtils.isEmpty(title) || !DeviceStatisticsUtil.containsChinese(title)) {
            // 页面title不可用时，使用默认title
            if (!TextUtils.isEmpty(defaultTitle) ) {
                // A title with no Chinese characters is treated as garbled, so an English-only
                // title is also replaced by defaultTitle; with no defaultTitle the previous text
                // stays.
                titleView.setText(defaultTitle);
            }
        }else{
            titleView.setText(title);
        }
    }

    /**
     * 弹出AlertDialog提示框
     */
    private void showAlertDialog(String message, final JsResult result) {
        // The dialog cannot be cancelled and its only button confirms result, so the page's
        // alert() stays blocked until the user presses OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * 返回按钮操作，有上一页面则返回上一页面，否则关闭
     */
    @Override
    public void onBackPressed() {
        // History comes first; the activity closes only when the WebView has no page to go back
        // to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_kernel_comm_webview);
        webView = (WebView) findViewById(R.id.wapview);
        titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
        titleView.setVisibility(View.VISIBLE);

        backView = (ImageView) findViewById(R.id.imageView_back);
        backView.setVisibility(View.VISIBLE);

        // These removals run only on API 12 and up; any exception is ignored so setup continues.
        if (Build.VERSION.SDK_INT >= 11) {
            if (Build.VERSION.SDK_INT >= 12) {
                // 移除系统默认注入的JavaScript接口
                try {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    webView.removeJavascriptInterface("accessibility");
                } catch (Exception e) {

                }
            }

        }
        // 同步Cookie
        WebViewUtils.syncCookies(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // XSS漏洞 禁止SD卡文件访问
        settings.setAllowFileAccess(false);
        // 解决浏览器弹窗阻止的问题
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Both file URL settings exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 16) {
            // 禁止通过file协议跨域访问
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);
        // Keeps the system user agent and appends the host app's version, e.g.
        // "...;ClientType/Android;RenbeNixSdk/1.2.0".
        settings.setUserAgentString(settings.getUserAgentString().concat(";ClientType/Android;RenbeNixSdk/" + DeviceStatisticsUtil.getAppVersionName(getApplicationContext())));

        // 添加长按事件
        webView.setOnLongClickListener(new CommonWapLongClickListener(this));

        // Clients are set before loadUrl so callbacks for the first page already reach them.
        webView.setWebViewClient(new CommonWebViewClient());
        webView.setWebChromeClient(new CommonChromeClient());
        url = getIntent().getStringExtra("url");
        defaultTitle = getIntent().getStringExtra("defTitle");

        // With an empty url nothing loads and the back image gets no click listener; system back
        // still works.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("网络地址为空");
        } else {
            LogUtils2.logDebug("CommonWapActivity", url);

            // When backUrl stays null, shouldOverrideUrlLoading never closes the page.
            if (null != url && url.contains("backUrl")) {
                backUrl = FunctionUtils2.getQueryParam(url, "backUrl");
            }
            LogUtils2.logDebug("CommonWapActivity", "backUrl:" + backUrl);

            SNInstrumentation.loadUrl(webView, url);
            backView.setOnClickListener(new CommonWapBackListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed here, so nothing may use webView after this point.
        webView.clearHistory();
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }


    private class CommonWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils2.logWarn("CommonWapActivity", "pageFinish");
            LogUtils2.logWarn("CommonWapActivity", url);
            String title ="";
            try {
                 // If getTitle throws, title stays "" and setHeadTitle falls back to defaultTitle.
                 title = view.getTitle();
            } catch (Exception e) {

            }
            setHeadTitle(title);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils2.logWarn("CommonWapActivity", "onPageStarted-url=" + url);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils2.logDebug("errorCode", errorCode + "");
            try {
                webView.stopLoading();
            } catch (Exception e) {
                KernelConfig.isDebugEnabled();
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so no page with a certificate error is shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonUtils2.logPrefixed("shouldOverrideUrlLoading:", url, "CommonWapActivity");
            // Any URL starting with backUrl closes the page with result 1, including backUrl with
            // extra query text. super returns false, so the WebView still loads that URL while
            // finishing.
            if (null != url && null != backUrl) {
                if (url.startsWith(backUrl)) {
                    setResult(1);
                    finish();
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class CommonChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, JsResult result) {
            // Returning true tells the WebView this alert is handled here.
            showAlertDialog(message, result);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles can arrive before loading ends; onPageFinished applies the final title again.
            setHeadTitle(title);
        }

    }
}
