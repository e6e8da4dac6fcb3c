package com.mivaro.mobile.epa.network.ui;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.network.R;
import com.mivaro.webview.listener.EmptyWebViewListener;
import com.mivaro.webview.view.CustomWebView;

/**
 * 查询本地IP
 */
public class NetworkQueryIPActivity extends Activity {
    CustomWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_detection_sdk_ping_ip);

        webView = (CustomWebView) this.findViewById(R.id.query_ip);
        webView.initWebView(false, "https://m.baidu.com/s?wd=ip", "", new EmptyWebViewListener());
        webView.setOnTouchListener(new TouchConsumeListener());
        webView.loadUrl("https://m.baidu.com/s?wd=ip");

        findViewById(R.id.network_btn_right).setOnClickListener(new ShowMenuClickListener(this));
        findViewById(R.id.network_check_btn_left_iv).setOnClickListener(new FinishClickListener(this));
    }

}
