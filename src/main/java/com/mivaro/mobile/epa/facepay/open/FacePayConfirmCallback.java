package com.mivaro.mobile.epa.facepay.open;

import com.sensetime.liveness.silent.session.a_2;
import com.sensetime.liveness.silent.session.c_2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import text.CommonUtils2;

/**
 * Handed to c_2 in onLivenessVerified. Uploads only while the liveness screen lives and
 * c_2.e().b() is non-null; otherwise it shows a toast and calls c_2.e().d().
 */
class FacePayConfirmCallback implements a_2 {

    final FacePayProtocolFragment fragment;

    FacePayConfirmCallback(FacePayProtocolFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            return;
        }
        if (c_2.e().b() != null) {
            fragment.uploadFaceImage();
        } else {
            ToastUtil.showMessage("拍摄数据为空，请重试。");
            c_2.e().d();
        }
    }
}
