package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

/**
 * Bound to the "give up" button of the face upload failure dialog. It passes the application
 * context, not the activity.
 */
class FaceShootRestartListener implements View.OnClickListener {
    final FaceValidateCallback parent;

    FaceShootRestartListener(FaceValidateCallback faceValidateCallback) {
        this.parent = faceValidateCallback;
    }

    @Override
    public void onClick(View view) {
        com.sensetime.liveness.silent.session.SessionManager.getInstance().notifyClosing(this.parent.activity.getApplicationContext());
    }
}
