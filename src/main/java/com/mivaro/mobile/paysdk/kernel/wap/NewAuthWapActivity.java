package com.mivaro.mobile.paysdk.kernel.wap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.statistics.tools.SNInstrumentation;

import org.apache.http.impl.cookie.BasicClientCookie;

import text.CommonUtils2;

/**
 * Auth page. It finishes with result 2 on authStatusSuccessUrl, and with result 3 once a page
 * under realAuthBaseUrl has loaded and its cookies are copied.
 */
public class NewAuthWapActivity extends BaseActivity {
    private WebView webView;
    private TextView titleView;
    private String url;
    private RelativeLayout commonWapLayout;

    /**
     * 弹出AlertDialog提示框
     */
    private void showAlertDialog(String message, final JsResult result) {
        // The user must press OK to confirm result; until then the page's alert() stays blocked.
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
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键，做逆向操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through history first. With no history, a non-cancelable dialog asks
            // before leaving. Returning true consumes the key, so the default handler never closes
            // the activity; other keys go to super.
            if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_confrim);
                bundle.putString("content", "尚未完善信息，确定放弃当前操作？");
                CustomDialog2.setLeftClickListener(new NewAuthConfirmListener(this));
                CustomDialog2.setRightClickListener(new NewAuthCloseListener(this));
                CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_kernel_comm_webview);
        webView = (WebView) findViewById(R.id.wapview);
        titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
        commonWapLayout = (RelativeLayout) findViewById(R.id.pay_common_wap_layout);
        // The common header is hidden from the start and hidden again on every received title.
        commonWapLayout.setVisibility(View.GONE);
        // These removals run only on API 12 and up; exceptions are ignored.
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

        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Unlike CommonWapActivity, zoom is enabled here.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        // Both file URL settings exist only from API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            // 禁止通过file协议跨域访问
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);

        // Appends e.g. ";ClientType/Android;SNYifubao/1.2.0" to the system user agent.
        settings.setUserAgentString(settings.getUserAgentString().concat(";ClientType/Android;SNYifubao/" + DeviceStatisticsUtil.getAppVersionName(getApplicationContext())));

        // 添加长按事件
        webView.setOnLongClickListener(new NewAuthLongClickListener(this));

        webView.requestFocus();

        // Clients are set before the first load so its callbacks are not missed.
        webView.setWebViewClient(new AuthWebViewClient());
        webView.setWebChromeClient(new AuthChromeClient());

        // Without extras nothing loads and no message is shown; with extras but an empty url a
        // toast is shown.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            url = extras.getString("url");
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showMessage("网络地址为空");
            } else {
                SNInstrumentation.loadUrl(webView, url);
            }
        }
    }
    // 此处对于webView同步cookie,关闭webView，避免页面跳转到新的webView
    private void syncCookiesAndFinish(String endpointUrl){
        // Copies each "name=value" pair, split at the first '=', into the shared cookie store
        // under cookieDomain, not the page's host. For example "a=1; b=x=y; c" gives a="1" and
        // b="x=y"; "c" has no '=' and a pair starting with '=' has no name, so both are skipped.
        // The page closes with result 3 even when no cookie is found.
        String cookie = android.webkit.CookieManager.getInstance().getCookie(endpointUrl);
        if (!TextUtils.isEmpty(cookie)) {
            String[] list = cookie.split(";");
            for (int i = 0; i < list.length; i++) {
                String pic = list[i];
                if (!TextUtils.isEmpty(pic)) {
                    int delim = pic.indexOf("=");
                    if (delim > 0) {
                        String name = pic.substring(0, delim).trim();
                        String value = "";
                        if (delim < pic.length()) {
                            value = pic.substring(delim + 1, pic.length()).trim();
                        }
                        if (!TextUtils.isEmpty(name)) {
                            BasicClientCookie cookieDo = new BasicClientCookie(name, value);
                            cookieDo.setDomain(UrlConfig.getInstance().cookieDomain);
                            PayKernelApplication.getCookieStore().addCookie(cookieDo);
                        }
                    }
                }
            }
        }
        setResult(3);
        finish();
    }
    private class AuthWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // A page under realAuthBaseUrl is never left open: once it finishes, its cookies are
            // copied and the activity closes.
            LogUtils2.logWarn("onPageFinished", url);
            //落网url时特殊处理,退出activity
            if (null!= url && url.startsWith(UrlConfig.getInstance().realAuthBaseUrl)){
                //处理cookie
                syncCookiesAndFinish(url);
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils2.logDebug("NewAuthWapActivity", "onPageStarted-url=" + url);
            // Exact match, not prefix: the same address with a different query does not count as
            // success.
            if(UrlConfig.getInstance().authStatusSuccessUrl.equals(url)){
                setResult(2);
                finish();
            }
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
            // Every SSL error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //特殊处理网址
            if (null!=url && url.startsWith(UrlConfig.getInstance().realAuthBaseUrl)){
                // Hides the WebView while a realAuthBaseUrl page loads so it is never seen before
                // the activity closes; any other URL makes it visible again. The first loadUrl
                // does not pass through here.
                webView.setVisibility(View.INVISIBLE);
            }else{
                webView.setVisibility(View.VISIBLE);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class AuthChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, JsResult result) {
            showAlertDialog(message, result);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
           LogUtils2.logDebug("ChromeClient","onReceivedTitle");
            // Every title hides both the title text and the common header.
            titleView.setVisibility(View.GONE);
            commonWapLayout.setVisibility(View.GONE);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
           result.cancel();
           return true;
        }
    }
}
