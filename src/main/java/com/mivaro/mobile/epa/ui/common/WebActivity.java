/*
 * Generic in-app browser screen. onCreate reads the optional "title", "url" and "useHtmlTitle"
 * extras, then builds the views and configures the WebView, in that order because both init
 * methods read those fields. The title bar's back click goes to a WebTitleBarListener and WebView
 * progress goes to a WebChromeListener. The hardware back key steps through the page history
 * before it leaves the activity.
 */
package com.mivaro.mobile.epa.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.view.TitleBar;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {

    TitleBar titleBar;
    ProgressBar progressBar;
    private WebView webView;
    private String url;
    private String title;
    boolean useHtmlTitle;

    private void initViews() {
        setContentView(R.layout.activity_common_web);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);

        // With no title extra, the title bar keeps whatever title the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        titleBar.setBackClickListener(new WebTitleBarListener(this));
    }

    private void initWebView() {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled so that pages relying on scripts and web storage
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeListener(this));

        // A missing or empty url leaves the WebView unloaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                this.title = bundle.getString("title");
            }
            if (bundle.containsKey("url")) {
                this.url = bundle.getString("url");
            }

            if (bundle.containsKey("useHtmlTitle")) {
                this.useHtmlTitle = bundle.getBoolean("useHtmlTitle", false);
            }
        }
        initViews();
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is consumed only while there is history to go back to. On the first page it
        // falls through to the superclass handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
