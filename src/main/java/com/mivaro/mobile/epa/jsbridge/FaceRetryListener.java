/*
 * Handles clicks on the retry button of the face-upload error dialog. It calls uploadFaceImage
 * again with the activity, web views, JSON arguments and bizSerialNum that the wrapped
 * FaceUploadErrorListener saved from the failed call.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.view.View;

class FaceRetryListener implements View.OnClickListener {
    final FaceUploadErrorListener errorListener;

    FaceRetryListener(FaceUploadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.owner.uploadFaceImage(errorListener.activity, errorListener.webView, errorListener.legacyWebView, errorListener.jsonArgs, errorListener.requestTag);
    }
}
