package com.mivaro.mobile.epa.utils.h5;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.view.TitleBar;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Subclasses supply the URL-loading and page start/finish hooks; the WebView clients set up in
 * initWebView forward to them.
 */
public abstract class EPAH5BaseActivity extends BaseActivity {
    /**
     * Messages with CODEBACK or ERROR_PAGE arrive here and are handled in disposeHandlerMessage.
     */
    protected Handler handler = new H5MessageHandler(this);

    protected ProgressBar progressBarLoadRate;
    /**
     * 标题栏
     */
    public TitleBar titleBar;

    /**
     * Native错误页面
     */
    public LinearLayout errorLayout;

    public WebView webView;

    public boolean hasNetError;

    protected final int CODEBACK = 1;
    protected static final int ERROR_PAGE = 2;

    protected abstract boolean shouldWebViewOverrideUrlLoading(WebView view, String url);

    protected abstract void onWebViewPageFinished(WebView webView, String url);

    protected abstract void onWebViewPageStarted(WebView webView, String url, Bitmap favicon);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epa_h5_base_layout);
        // initView has to run before initWebView, since initWebView reads the webView field that
        // initView assigns.
        initView();
        initWebView();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        progressBarLoadRate = (ProgressBar) findViewById(R.id.pb_epa_h5_base);
        webView = (WebView) findViewById(R.id.wv_epa_h5_base);
        titleBar.setBackClickListener(new TitleBarBackListener(this));
        errorLayout = (LinearLayout) findViewById(R.id.neterror_layout);
        setErrorLayout();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            // Detaching from the parent before destroy keeps the view hierarchy from holding on to
            // a destroyed WebView.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        // The WebView is torn down before the superclass finishes destroying the activity.
        super.onDestroy();
    }

    protected void disposeHandlerMessage(Message msg) {
        switch (msg.what) {
            case CODEBACK:
                onHandlerBackCode();
                break;
            case ERROR_PAGE:
                // hasNetError stays true from here on; nothing in this class sets it back to
                // false.
                hasNetError = true;
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                titleBar.setTitle(CommonUtils2.getString(R.string.not_find_page));
                break;
        }
    }

    protected void onHandlerBackCode() {
    }

    /**
     * 初始化webview相关配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        String userAgent = webSettings.getUserAgentString();
        // The app name and version are appended to the default agent so pages can identify this
        // client.
        userAgent = userAgent.concat("; SNYifubao/" + DeviceUtils.getVersionName(this));
        webSettings.setUserAgentString(userAgent);

        webView.setDownloadListener(new H5DownloadListener(this));
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.setWebChromeClient(new H5WebChromeClient(this));
    }

    /**
     * 使用系统浏览器打开链接
     *
     * @param url 要打开的链接
     */
    protected void loadUrlUseSystemBrowser(String url) {
        // Any failure, such as no app able to handle ACTION_VIEW, is logged and the user stays on
        // the current screen.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            StatisticsUtils.logException(e);
        }
    }

    protected void setErrorLayout() {
        errorLayout.setOnClickListener(new ErrorLayoutClickListener(this));
    }

    final void showAlertDialog(String message, final JsResult result) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogOkListener(this, result));
        // The dialog cannot be cancelled, so the JsResult is settled only through its buttons and
        // the page does not wait forever.
        dialogBuilder.setCancelable(false);
        dialogBuilder.create();
        dialogBuilder.show();
    }

    final void showConfirmDialog(String message, final JsResult result) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("请确认");
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogConfirmListener(this, result));
        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogCancelListener(this, result));
        dialogBuilder.setCancelable(false);
        dialogBuilder.create();
        dialogBuilder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history only while the WebView is visible; with the error
        // layout showing, it falls through to the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null && webView.canGoBack() && webView.isShown())) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
