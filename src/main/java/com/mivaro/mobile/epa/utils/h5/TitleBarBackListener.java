package com.mivaro.mobile.epa.utils.h5;

import android.view.View;

/**
 * The title bar's back button: steps back through the page history while the page shows, as the
 * back key does, and closes the screen otherwise.
 */
final class TitleBarBackListener implements View.OnClickListener {
    final EPAH5BaseActivity activity;

    TitleBarBackListener(EPAH5BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack() && activity.webView.isShown()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
