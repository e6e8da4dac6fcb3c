package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

/**
 * Goes back in WebView history when possible. Otherwise, or on any error, it closes the agreement
 * page.
 */
class BackButtonListener implements View.OnClickListener {

    final AgreeMentActivity activity;
    BackButtonListener(AgreeMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.activity.mWebView != null) {
                if (this.activity.mWebView.canGoBack()) {
                    this.activity.mWebView.goBack();
                } else {
                    this.activity.finish();
                }
            } else {
                this.activity.finish();
            }
        } catch (Exception ignored) {
            this.activity.finish();
        }
    }
}
