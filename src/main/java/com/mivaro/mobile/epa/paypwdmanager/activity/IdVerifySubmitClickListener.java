package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

import java.util.Map;

import com.mivaro.mobile.epa.paypwdmanager.request.IdCardVerifier;

/**
 * "Confirm" button of the ID card check failure dialog. It re-runs the check with the paramsMap
 * already stored.
 */
class IdVerifySubmitClickListener implements View.OnClickListener {
    final IdCardValidateCallback parent;

    IdVerifySubmitClickListener(IdCardValidateCallback idCardValidateCallback) {
        this.parent = idCardValidateCallback;
    }

    @Override
    public void onClick(View view) {
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().show(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity());
        IdCardVerifier verifier = this.parent.activity.verifyHelper;
        // Set by IdVerifyUploadCallback, so this retry relies on an earlier successful upload.
        Map map = this.parent.activity.paramsMap;
        PayPwdIdVerifyGuideActivity payPwdIdVerifyGuideActivity = this.parent.activity;
        verifier.verifyIdCardOcr(map, "01", payPwdIdVerifyGuideActivity.verifyCallback, payPwdIdVerifyGuideActivity.pageUom);
    }
}
