package com.mivaro.mobile.epa.paypwdmanager.activity;

import java.util.Map;

import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.paypwdmanager.request.IdCardVerifier;

/**
 * Runs after the ID card images are uploaded.
 */
class IdVerifyUploadCallback implements OssManager.MapCallback {
    final PayPwdIdVerifyGuideActivity activity;

    IdVerifyUploadCallback(PayPwdIdVerifyGuideActivity payPwdIdVerifyGuideActivity) {
        this.activity = payPwdIdVerifyGuideActivity;
    }

    @Override
    public void success(Map<String, String> map) {
        // Stored so that the "confirm" retry in IdVerifySubmitClickListener can re-run the check
        // without uploading again.
        this.activity.paramsMap = map;
        IdCardVerifier verifier = this.activity.verifyHelper;
        Map map2 = this.activity.paramsMap;
        PayPwdIdVerifyGuideActivity payPwdIdVerifyGuideActivity = this.activity;
        // Uses the same "01" value, callback and page value as the retry.
        verifier.verifyIdCardOcr(map2, "01", payPwdIdVerifyGuideActivity.verifyCallback, payPwdIdVerifyGuideActivity.pageUom);
    }
}
