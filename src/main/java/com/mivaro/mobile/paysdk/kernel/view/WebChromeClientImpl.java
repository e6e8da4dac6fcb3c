package com.mivaro.mobile.paysdk.kernel.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

/**
 * Shows the dialog's progress bar while a page loads and hides it at 100. progressBar is read on
 * every call, so it must be assigned before loading starts, as onCreateView does.
 */
class WebChromeClientImpl extends WebChromeClient {
    final CustomDialog2 outerDialog;

    WebChromeClientImpl(CustomDialog2 customDialog2) {
        outerDialog = customDialog2;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        LogUtils2.logDebug("---onReceivedTitle---",title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress != 100) {
            if (outerDialog.progressBar.getVisibility() == View.GONE)
                outerDialog.progressBar.setVisibility(View.VISIBLE);
            outerDialog.progressBar.setProgress(newProgress);
        } else {
            outerDialog.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
