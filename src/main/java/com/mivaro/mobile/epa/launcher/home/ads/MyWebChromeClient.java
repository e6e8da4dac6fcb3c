/*
 * Routes the page's script alert and prompt dialogs to native dialogs on HomeTopAdsActivity and
 * puts the page title, cut to eight characters, into its title bar.
 */
package com.mivaro.mobile.epa.launcher.home.ads;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

class MyWebChromeClient extends WebChromeClient {
    final HomeTopAdsActivity activity;

    MyWebChromeClient(HomeTopAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showAlertDialog(message, result);
        // Returning true tells the WebView the dialog is handled here; the dialog's buttons settle
        // the JsResult.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
        activity.showConfirmDialog(message, result);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        StatisticsUtils.log("ChromeClient", "onReceivedTitle");
        super.onReceivedTitle(view, title);
        String receivedTitle = title;
        // Titles longer than eight characters keep the first eight plus '...', so a ten-character
        // title becomes eight characters and an ellipsis. Null passes through unchanged.
        if (title != null && title.length() > 8) {

            receivedTitle = title.substring(0, 8).concat("...");
        }

        activity.setHeadTitle(receivedTitle);
    }

}
