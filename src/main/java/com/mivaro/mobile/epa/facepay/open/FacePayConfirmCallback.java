package com.mivaro.mobile.epa.facepay.open;

import com.sensetime.liveness.silent.session.ConfirmListener;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import text.CommonUtils2;

/**
 * Handed to SessionManager in onLivenessVerified. Uploads only while the liveness screen lives and
 * SessionManager.getLicenseBytes() is non-null; otherwise it shows a toast and calls SessionManager.stopLiveness().
 */
class FacePayConfirmCallback implements ConfirmListener {

    final FacePayProtocolFragment fragment;

    FacePayConfirmCallback(FacePayProtocolFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            return;
        }
        if (SessionManager.getInstance().getLicenseBytes() != null) {
            fragment.uploadFaceImage();
        } else {
            ToastUtil.showMessage("拍摄数据为空，请重试。");
            SessionManager.getInstance().stopLiveness();
        }
    }
}
