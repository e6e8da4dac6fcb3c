package com.mivaro.mobile.epa.utils.h5;

import android.view.View;

/**
 * A tap on the error layout hides it and loads the page again.
 */
final class ErrorLayoutClickListener implements View.OnClickListener {
    final EPAH5BaseActivity activity;

    ErrorLayoutClickListener(EPAH5BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.reload();
    }
}
