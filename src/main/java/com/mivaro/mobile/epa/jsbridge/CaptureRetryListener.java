/*
 * Handles clicks on the retry button of the identity-upload error dialog. It calls
 * uploadIdentityImages again with the context, web views and JSON arguments stored in the wrapped
 * error listener, so the images already encoded in the bridge are sent again.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.view.View;

class CaptureRetryListener implements View.OnClickListener {
    final IdentityUploadErrorListener errorListener;

    CaptureRetryListener(IdentityUploadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.owner.uploadIdentityImages(errorListener.context, errorListener.webView,
                errorListener.legacyWebView, errorListener.jsonArgs);
    }
}
