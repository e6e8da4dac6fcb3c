package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.statistics.tools.SNInstrumentation;
import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册或找回密码
 */
public class SdkAccountWapActivity extends BaseActivity {
    private TextView titleView;
    private ImageView backButton;
    /**
     * 是否注册
     */
    boolean isRegist;
    /**
     * 成功回调地址与加载地址
     */
    String successUrl, loadUrl;
    /**
     * 布局
     */
    private RelativeLayout wapLayout;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_comm_webview);
        wapLayout = findViewById(R.id.pay_common_wap_layout);
        webView = (WebView) findViewById(R.id.wapview);
        titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
        titleView.setText("");
        backButton = findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackButtonClickListener(this));

        try {
            // Older WebView versions can register these interface names by default; the removal is
            // best effort and failures are ignored.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
        } catch (Exception e) {
            //ignore
        }
        WebSettings webseting = webView.getSettings();
        webseting.setJavaScriptEnabled(true);
        // Page scripts may run and open windows, but file access stays off.
        webseting.setAllowFileAccess(false);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = webseting.getUserAgentString();
        // The suffix is appended to the default user agent rather than replacing it.
        webseting.setUserAgentString(ua.concat(";ClientType/Android;SNYifubao/6.4.0"));
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webseting.setLoadWithOverviewMode(true);
        webseting.setUseWideViewPort(true);
        webseting.setBuiltInZoomControls(true);
        webseting.setSupportZoom(true);
        // Every load goes to the network; nothing is served from cache.
        webseting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webseting.setSavePassword(false);

        webView.setOnLongClickListener(new WapLongClickListener(this));
        webView.requestFocus();
        webView.setWebViewClient(new WapWebViewClient());
        webView.setWebChromeClient(new JsPromptChromeClient());

        // Defaults to false, the password-recovery flow; each flow has its own load and success
        // URLs.
        isRegist = getIntent().getBooleanExtra("isRegist", false);
        if (isRegist) {
            loadUrl = UrlConfig.getInstance().registAuthUrl;
            successUrl = UrlConfig.getInstance().authStatusSuccessUrl2;
        } else {
            wapLayout.setVisibility(View.GONE);
            loadUrl = UrlConfig.getInstance().userAliasUrl;
            successUrl = UrlConfig.getInstance().authStatusCallbackUrl;
        }

        SNInstrumentation.loadUrl(webView, loadUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null after the first destroy, so this cleanup runs only once.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        try {
            ViewGroup vp = (ViewGroup) getWindow().getDecorView();
            vp.removeAllViews();
        } catch (Exception e) {
            KernelConfig.isDebugEnabled();
        }
    }

    /**
     * message must be a JSON object with a methodName string. Only closeWebView is handled,
     * finishing the activity and confirming the prompt. Other prompts and bad JSON cancel it.
     */
    private void handleJsMethod(String message, JsPromptResult result) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String jsMethod = jsonObject.getString("methodName");
            if ("closeWebView".equals(jsMethod)) {
                finish();
                result.confirm();
            } else {
                result.cancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.cancel();
        }
    }

    private class JsPromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts act as the script bridge only outside the register flow. Returning true
            // means the WebView never shows its own prompt dialog.
            if (!isRegist) {
                handleJsMethod(message, result);
            } else {
                result.cancel();
            }
            return true;
        }
    }

    /**
     * 页面加载回调，遇到成功回调地址时关闭页面
     */
    private class WapWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CommonUtils2.logPrefixed("onPageFinished:", url, "SdkAccountWapActivity");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            CommonUtils2.logPrefixed("onPageStarted:", url, "SdkAccountWapActivity");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            CommonUtils2.logPrefixed("onReceivedError:", failingUrl, "SdkAccountWapActivity");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load, so an SSL error stops the page.
            super.onReceivedSslError(view, handler, error);
            LogUtils2.logDebug("SdkAccountWapActivity", "onReceivedSslError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.logDebug("SdkAccountWapActivity", "shouldOverrideUrlLoading:" + url);
            // Returning false lets the WebView load it itself.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showMessage("url不能为空，稍后重试！");
                return false;
            }
            // This is a prefix match, so the success URL with any path or query appended also
            // counts. Returning true stops that load.
            if (url.startsWith(successUrl)) {
                if (isRegist) {
                    ToastUtil.showMessage("注册成功，请登录！");
                } else {
                    ToastUtil.showMessage("找回密码成功，请登录！");
                }
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
