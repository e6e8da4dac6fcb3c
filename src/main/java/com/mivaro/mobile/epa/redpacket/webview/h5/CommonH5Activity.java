/*
 * Shows a web page in the red-packet H5 screen. onCreate reads the "url" and "title" extras into
 * fields before calling super.onCreate. The overridden hooks then set the title, load getUrl()
 * into webView, and keep every followed link inside that same view.
 */
package com.mivaro.mobile.epa.redpacket.webview.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.webview.base_classes.RedpacketH5BaseActivity;

public class CommonH5Activity extends RedpacketH5BaseActivity {



    public String url;
    public String title;


    @Override
    protected void setupRightButton(Button rightBtn) {

    }

    @Override
    protected void setupTitleView(TextView v) {
        if (!TextUtils.isEmpty(title)) {
            v.setText(title);
        }
    }

    @Override
    protected void initData() {
        webView.loadUrl(getUrl());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is read only when a url extra is present; without one, both fields stay null
        // and getUrl() returns null.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("url") != null) {
            url = getIntent().getExtras().getString("url");
            title = getIntent().getStringExtra("title");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPageLoaded() {

        super.onPageLoaded();
    }

    protected String getUrl() {
        return url;
    }

    @Override
    protected boolean shouldOpenUrl(WebView webview, String url)  {
        webView.loadUrl(url);
        return true;
    }
}
