package com.mivaro.mobile.epa.redpacket.webview.base_classes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.BaseActivity;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

import text.CommonUtils2;

/**
 * Base for H5 red-packet screens. Subclasses supply the title, the right button, the first load
 * (initData) and URL routing.
 */
public abstract class RedpacketH5BaseActivity extends BaseActivity {

    protected WebView webView;

    protected View titleBar;

    private String failingUrl;

    protected View errorView;

    private Button rightButton2;

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void initWebView() {
        // Below API 17 the platform registers a searchBoxJavaBridge_ JavaScript interface by
        // default. It is removed before any page loads.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true); // 支持javascript
            webSettings.setSavePassword(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            // This is overridden by the LOAD_DEFAULT set later in this block; the later call is
            // the one in effect.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            String dv = DeviceInfoUtil.getVerName(this.getApplicationContext());
            // Appends "; <packageName>/<version name>" to the default user agent.
            webSettings.setUserAgentString(webSettings.getUserAgentString().concat(CommonUtils2.newBuilderString("; ").append(RedPacketConfig.getInstance().packageName).append("/").append(dv).toString()));
            String appCachePath = getApplicationContext().getCacheDir()
                    .getAbsolutePath();
            // 8 * 1024 * 1024 = 8,388,608 bytes.
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024); // 设置缓冲大小，我设的是8M
            webSettings.setAppCachePath(appCachePath);
            webSettings.setAppCacheEnabled(true); // 设置应用可以缓存
            webSettings.setAllowFileAccess(true); // 可以读取文件缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();

        webView.setWebViewClient(new RedpacketWebViewClient());
        webView.setWebChromeClient(new RedpacketChromeClient());

        // initData runs last, after both clients are set, so the first load already goes through
        // RedpacketWebViewClient.
        initData();
    }

    @Override
    protected void initTitleBar() {
        titleBar = findViewById(R.id.redpackets_title);
        titleBar.setBackgroundColor(getResources().getColor(R.color.bg_title_red));
        TextView titleText = (TextView) findViewById(R.id.title);
        rightButton2 = (Button) findViewById(R.id.btn_right);
        TextView backBtn = (TextView) findViewById(R.id.back_btn);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupTitleView(titleText);
        setupRightButton(rightButton2);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        // The resources are switched to CommonUtils2.defaultConfiguration() before setContentView,
        // so the layout inflates with that configuration.
        Configuration config = CommonUtils2.defaultConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        res.updateConfiguration(config, dm);

        setContentView(R.layout.redpackets_activity_webview_h5_base_layout);

        // finish() only marks the activity. The rest of onCreate still runs, including initWebView
        // and initData.
        if (App_Config.IS_EXIT_APPLICATION && !isFinishing()) {
            this.finish();
        }

        // initTitleBar calls the abstract setup methods before webView is assigned, so subclasses
        // must not use webView there.
        initTitleBar();
        errorView = findViewById(R.id.error);
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // failingUrl is set only by onReceivedError, which is also what makes this retry
                // view visible.
                webView.loadUrl(failingUrl);
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        });
        // webView must be assigned before initWebView, which uses it at once.
        webView = (WebView) findViewById(R.id.redpacket_h5_base);

        initWebView();
    }

    @Override
    protected abstract void setupTitleView(TextView view);

    @Override
    protected abstract void setupRightButton(Button button);

    protected abstract void initData();

    protected abstract boolean shouldOpenUrl(WebView view, String url);

    protected void onPageLoaded() {
    }

    @SuppressLint("HandlerLeak")
    private Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5) {
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    };


    private class RedpacketWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            onPageLoaded();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            try {
                // Stored so that retry reloads the same URL.
                RedpacketH5BaseActivity.this.failingUrl = failingUrl;
                webView.stopLoading();
                errorHandler.sendEmptyMessage(5);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("WebViewUrl", url);
            // Non-http URLs return false, so the WebView loads them itself. The "http" prefix
            // already matches "https".
            if (url == null || !(url.startsWith("http") || url.startsWith("https"))) {
                return false;
            }
            // .apk links go to an external VIEW intent. Returning false still lets the WebView
            // load the same URL.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
                return false;
            }
            // Other http(s) URLs are left to the subclass; returning true stops the WebView from
            // loading them.
            return shouldOpenUrl(view, url);
        }
    }

    private class RedpacketChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // 拦截弹窗，不作处理
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // 拦截弹窗，不作处理
            result.cancel();
            return true;
        }
    }
}
