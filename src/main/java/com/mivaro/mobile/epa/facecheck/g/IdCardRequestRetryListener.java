package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Retry button after a submit error. It shows progress and calls submitIdCard with the stored
 * arguments, so the images are not uploaded again and a new random pass is used.
 */
class IdCardRequestRetryListener implements View.OnClickListener {

    final IdCardRequestErrorListener errorListener;

    IdCardRequestRetryListener(IdCardRequestErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        ProgressViewDialog.getInstance().showProgressDialog(PreCheckManager.getInstance().getActivity());
        errorListener.uploader.submitIdCard(errorListener.uploadResults, errorListener.params, errorListener.urlSuffix);
    }
}
