package com.mivaro.mobile.epa.utils.h5;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the load progress in the bar until the page is complete, and the page's alert and
 * confirm boxes as the activity's dialogs.
 */
final class H5WebChromeClient extends WebChromeClient {
    final EPAH5BaseActivity activity;

    H5WebChromeClient(EPAH5BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBarLoadRate.setProgress(newProgress);
        activity.progressBarLoadRate.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showAlertDialog(message, result);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        activity.showConfirmDialog(message, result);
        return true;
    }
}
