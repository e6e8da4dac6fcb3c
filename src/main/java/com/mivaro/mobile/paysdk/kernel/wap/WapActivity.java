package com.mivaro.mobile.paysdk.kernel.wap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ScapJsBridge;
import com.mivaro.statistics.tools.SNInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * description： WAP交易支持界面
 */
public class WapActivity extends BaseActivity {
    private TextView titleView;
    WebView webView;
    private String url;
    private ImageView backButton;
    private ImageView closeButton;

    private void showAlertDialog(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_kernel_certificate_webview);
        webView = (WebView) findViewById(R.id.wapview);
        titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
        backButton = (ImageView) findViewById(R.id.imageView_back);
        closeButton = (ImageView) findViewById(R.id.imageView_close);
        RelativeLayout wapLayout = (RelativeLayout) findViewById(R.id.pay_common_wap_layout);

        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            // 移除系统隐藏接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
        } catch (Exception e) {
        }
        // 同步cookie到webview
        WebViewUtils.syncCookies(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);// 禁用文件访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);//设置跨域访问
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // 禁用了其放大缩小功能
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 关闭密码保存提醒功能
        webSettings.setSavePassword(false);
        //添加标识符
        String oldUserAgentString = webSettings.getUserAgentString();
        String newUserAgent = oldUserAgentString.concat(CommonUtils2.newBuilderString(";ClientType/Android;SNYifubao/").append(DeviceStatisticsUtil.getAppVersionName(getApplicationContext())).append(";HwScap/1.0").toString());
        webSettings.setUserAgentString(newUserAgent);

        webView.setOnLongClickListener(new WapLongClickListener(this));
        webView.setWebViewClient(new WapWebViewClient());
        webView.setWebChromeClient(new WapChromeClient());


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showMessage("网络地址为空");
                return;
            }
            SNInstrumentation.loadUrl(webView, url);
        }

        backButton.setOnClickListener(new WapBackClickListener(this));
        closeButton.setOnClickListener(new WapCloseClickListener(this));

    }

    @Override
    public void onDestroy() {
        this.webView.clearHistory();
        this.webView.clearCache(true);
        this.webView.destroy();
        super.onDestroy();
    }

    private void handleJsPrompt(String message, JsPromptResult result) {
        try {
            JSONObject jobj = new JSONObject(message);
            final String methodName = jobj.getString("methodName");
            String jsonValue = null;
            if (jobj.has("jsonValue")) {
                jsonValue = jobj.getString("jsonValue");
            }
            boolean isLocalAction = false;

            isLocalAction = "showBackAndClose".equals(methodName) || "closeSCAP".equals(methodName);
            if (isLocalAction) {
                new WapNavigationHandler().handleAction(methodName, jsonValue, result);
            } else {
                ScapJsBridge.getInstance(WapActivity.this, webView).handleJsPrompt(methodName, jsonValue, result);
            }

        } catch (JSONException e) {
            KernelConfig.isDebugEnabled();
            result.confirm();
        }
    }

    class WapNavigationHandler {
        void handleAction(String methodName, String jsonValue, JsPromptResult result) {
            if ("showBackAndClose".equals(methodName)) {
                try {
                    JSONObject jsonData = new JSONObject(jsonValue);
                    String isBack = jsonData.getString("isBack");
                    String isClose = jsonData.getString("isClose");

                    if (isBack.equals("true")) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.GONE);
                    }
                    if (isClose.equals("true")) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    KernelConfig.isDebugEnabled();
                }

                result.confirm();
            } else if ("closeSCAP".equals(methodName)) {
                WapActivity.this.finish();
                result.confirm();
            }
        }
    }

    private class WapChromeClient extends WebChromeClient {
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            showAlertDialog(message, result);
            return true;
        }

        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            handleJsPrompt(message, result);
            return true;
        }

        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        public void onReceivedTitle(WebView view, String title) {
            LogUtils2.logDebug("WapActivity", "onReceivedTitle");
            super.onReceivedTitle(view, title);
            titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    private class WapWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        public void onPageFinished(WebView view, String url) {
            LogUtils2.logWarn("WapActivity", "onPageFinished=" + url);
            super.onPageFinished(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils2.logWarn("WapActivity", "onPageStarted=" + url);
            super.onPageStarted(view, url, favicon);
        }

        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // 加载出错时停止加载页面
            LogUtils2.logDebug("WapActivity", "errorCode: " + errorCode);
            try {
                webView.stopLoading();
            } catch (Exception e) {
                KernelConfig.isDebugEnabled();
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    }

}
