package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.logon.auth.FaceLoginHelper;

/**
 * Retry starts face login again through FaceLoginHelper.
 */
class RetryListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        FaceLoginHelper.retryFaceLogin();
    }
}
