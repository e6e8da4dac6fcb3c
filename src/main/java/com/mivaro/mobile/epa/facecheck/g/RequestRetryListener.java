package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Retry button after a request error. It shows progress and calls submitBestFace with the stored
 * bestFace, params and suffix, and that call makes a new random pass.
 */
class RequestRetryListener implements View.OnClickListener {

    final RequestErrorListener errorListener;

    RequestRetryListener(RequestErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        ProgressViewDialog.getInstance().showProgressDialog(SessionManager.getInstance().getActivity());
        errorListener.uploader.submitBestFace(errorListener.bestFace, errorListener.params, errorListener.urlSuffix);
    }
}
