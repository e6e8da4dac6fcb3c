package com.mivaro.mobile.epa.screeninsurance;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress until it is complete, its title in the screen's title, and
 * its alerts and confirms as the screen's own dialogs.
 */
class InsuranceWebChromeClient extends WebChromeClient {
    final ScreenInsuranceActivity activity;

    InsuranceWebChromeClient(ScreenInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.titleView.setText(title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showNoticeDialog(message, result);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        activity.showConfirmDialog(message, result);
        return true;
    }
}
