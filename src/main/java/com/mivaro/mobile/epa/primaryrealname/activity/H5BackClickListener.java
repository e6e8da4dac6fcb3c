package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * Steps back through WebView history while the WebView is shown; otherwise closes the page.
 */
class H5BackClickListener implements View.OnClickListener {
    final PrnH5Activity activity;

    H5BackClickListener(PrnH5Activity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // 如果H5存在历史页面
        if (activity.webView != null && activity.webView.canGoBack()
                && activity.webView.isShown()) {
            activity.webView.goBack();
            // The exit button is shown after stepping back so the user can still leave in one tap.
            activity.showExitButton();
        }
        else {
            activity.finish();
        }
    }
}
