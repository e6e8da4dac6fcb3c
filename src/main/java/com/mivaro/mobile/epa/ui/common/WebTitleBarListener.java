package com.mivaro.mobile.epa.ui.common;

import android.view.View;

/**
 * The title bar's back button closes the page.
 */
class WebTitleBarListener implements View.OnClickListener {
    final WebActivity activity;

    WebTitleBarListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
