package com.mivaro.mobile.epa.ui.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading progress in the page's progress bar and, when the caller asked for it, the
 * page's own title in the title bar.
 */
class WebChromeListener extends WebChromeClient {
    final WebActivity activity;

    WebChromeListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (activity.useHtmlTitle && title != null) {
            activity.titleBar.setTitle(title);
        }
    }
}
