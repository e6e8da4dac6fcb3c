package com.mivaro.mobile.epa.paypwdmanager.activity;

import java.util.Map;

import com.mivaro.mobile.epa.oss.OssManager;

class PayPwdFaceUploadCallback implements OssManager.MapCallback {

    final PayPwdFaceShootGuideActvity activity;

    PayPwdFaceUploadCallback(PayPwdFaceShootGuideActvity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Map<String, String> path) {
        // The returned object id becomes the session id used for the upload. If the key is
        // missing, null is passed on.
        activity.sessionId = path.get("faceObjectId");
        activity.faceHelper.uploadFacePic(activity.sessionId, activity.keyboardCallback, activity.pageUom);
    }
}
