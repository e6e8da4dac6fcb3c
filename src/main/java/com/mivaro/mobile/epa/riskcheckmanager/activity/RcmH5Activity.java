package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;
import text.CommonUtils2;

/**
 * Shows the page named by the "load_url" extra, titled by "pageName". All settings and clients are
 * set before loadUrl, which comes last in onCreate.
 */
public class RcmH5Activity extends Activity {
    private WebView webView;
    private TextView titleView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Above API 24, font scale is pinned to 1.0 through a configuration context, so the system
        // font size does not resize this screen. Lower levels reset resources in onCreate instead.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = (float) 1.0; //固定为标准字体大小
            Context context = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_webview);
        findViewById(R.id.back_icon).setOnClickListener(new H5BackClickListener(this));
        titleView = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.h5_webview);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleView.setText(bundle.getString("pageName"));
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Even with JavaScript and DOM storage on, file URLs may not read other files or other
        // origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setFadingEdgeLength(0);
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // These bridge names are removed so page scripts cannot reach objects registered under
            // them. The method exists only from Honeycomb on.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
        }
        // Consumes long presses so the WebView's own long-press handling never runs.
        webView.setOnLongClickListener(new H5LongClickListener(this));
        WebViewClient webClient = new WebClient();
        WebChromeClient chromeClient = new ChromeClient();
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        //恢复默认配置
        if (Build.VERSION.SDK_INT <= 24) {
            // Only at API 24 and below, where attachBaseContext kept the original configuration,
            // are resources overwritten with CommonUtils2's default configuration.
            Resources res = getResources();
            res.updateConfiguration(CommonUtils2.defaultConfiguration(), res.getDisplayMetrics());
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras nothing is loaded and the page stays blank.
            webView.loadUrl(extras.getString("load_url"));
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pairs with show in onPageStarted: every started load shows the dialog and every
            // finished load hides it.
            ProgressDialogManager.getInstance().dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ProgressDialogManager.getInstance().show(RcmH5Activity.this);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            try {
                // Any reported load error stops the load. An exception thrown here is dropped.
                webView.stopLoading();
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load; no path proceeds past a certificate problem.
            handler.cancel();
        }
    }
}
