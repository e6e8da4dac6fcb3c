package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

class PayPwdLivenessStartListener implements View.OnClickListener {

    final FaceImageUploadCallback guide;

    PayPwdLivenessStartListener(FaceImageUploadCallback guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        // Passes the application context rather than the activity.
        com.sensetime.liveness.silent.session.SessionManager.getInstance().notifyClosing(guide.activity.getApplicationContext());
    }
}
