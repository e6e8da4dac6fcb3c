/*
 * Handles BCH5Activity's header back button: it steps back in the WebView history when possible
 * and reveals the exit button, and otherwise closes the activity.
 */
package com.mivaro.mobile.epa.bankcard.view.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final  BCH5Activity host;

   BackButtonListener(BCH5Activity activity) {
      this.host=activity;
    }

    @Override
    public void onClick(View v) {
        if (host.webView != null && host.webView.canGoBack() && host.webView.isShown()) {
            host.webView.goBack();
            host.showExitButton();
        } else {
            host.finish();

        }
    }
}
