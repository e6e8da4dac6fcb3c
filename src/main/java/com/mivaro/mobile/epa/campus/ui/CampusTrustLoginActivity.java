package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.webview.H5UCBaseActivity;

/**
 * 代理商免密码登录界面
 */
public class CampusTrustLoginActivity extends H5UCBaseActivity {

    @Override
    protected void initNetErrorListeners() {
        netErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline, tapping the error layout does nothing and the error stays
                // visible.
                if (!CommonUtils2.isNetworkConnected()) {
                    return;
                }
                webView.resetPageState();
                //无历史网页且网页链接与传入链接不一致
                if (!webView.d() && (webView.getCurrentUrl() == null || !url.equals(webView.getCurrentUrl()))) {
                    // Reload the starting URL when there is no history and the page is not already
                    // that URL. Otherwise reload the current page.
                    loadInitialUrl();
                } else {
                    webView.reload();
                }
                // Swap back to the web view once a load has been started.
                webView.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
