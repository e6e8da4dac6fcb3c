package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

class WapBackClickListener
        implements View.OnClickListener {
    final WapActivity activity;

    WapBackClickListener(WapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((this.activity.webView != null) && (this.activity.webView.canGoBack()) && (this.activity.webView.isShown())) {
            this.activity.webView.goBack();
        } else if ((this.activity.webView != null) && (!this.activity.webView.canGoBack()) && (this.activity.webView.isShown())) {
            this.activity.finish();
        }
    }
}
