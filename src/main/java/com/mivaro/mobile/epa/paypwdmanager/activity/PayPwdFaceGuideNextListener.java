package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

class PayPwdFaceGuideNextListener implements View.OnClickListener {

    final FaceImageUploadCallback guide;

    PayPwdFaceGuideNextListener(FaceImageUploadCallback guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        // Starts the face check directly, with no liveness-destroyed check as in the confirm
        // callback.
        guide.activity.startFaceCheck();
    }
}
