package com.mivaro.mobile.epa.paypwdmanager.activity;

import text.CommonUtils2;

class PayPwdFaceGuideConfirmCallback implements com.sensetime.liveness.silent.session.ConfirmListener {

    final PayPwdFaceShootGuideActvity activity;

    PayPwdFaceGuideConfirmCallback(PayPwdFaceShootGuideActvity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        // Does not start the face check once the liveness screen has been destroyed.
        if (CommonUtils2.isLivenessActivityDestroyed()) return;
        activity.startFaceCheck();
    }
}
