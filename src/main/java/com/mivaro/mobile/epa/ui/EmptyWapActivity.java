/*
 * Shows one WebView from the comm_webview layout and routes its navigation through an
 * EmptyWapClient bound to this activity. It loads the page named by the intent's "Url" extra, and
 * that key is case-sensitive.
 */
package com.mivaro.mobile.epa.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.mobile.epa.R;

public class EmptyWapActivity extends FragmentActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_webview);
        // 取出WebView
        webView = (WebView) findViewById(R.id.comm_webView);
        // 设置WebViewClient
        webView.setWebViewClient(new EmptyWapClient(this));
        // 加载URL
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("Url"))) {
            // Runs only when the extra is present and non-empty; otherwise the WebView stays
            // blank.
            webView.loadUrl(getIntent().getStringExtra("Url"));
        }
    }

}
