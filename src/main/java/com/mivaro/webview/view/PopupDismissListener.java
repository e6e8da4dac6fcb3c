package com.mivaro.webview.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final CustomWebView webView;

    PopupDismissListener(CustomWebView fragment) {
        this.webView = fragment;
    }

    @Override
    public void onDismiss() {
        // Closing with no action pending returns null to the chooser. The flag is always reset for
        // the next popup.
        if (!webView.isPhotoPending) {
            webView.onFileChooserResult(null);
        }
        webView.isPhotoPending = false;
    }
}
