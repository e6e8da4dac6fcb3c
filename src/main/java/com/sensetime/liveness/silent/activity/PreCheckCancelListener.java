package com.sensetime.liveness.silent.activity;

import android.content.DialogInterface;

import com.sensetime.liveness.silent.session.SessionManager;

class PreCheckCancelListener implements DialogInterface.OnCancelListener {
    final STLivePreCheckActivity activity;

    PreCheckCancelListener(STLivePreCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
        SessionManager.getInstance().notifyCancel();
    }
}
