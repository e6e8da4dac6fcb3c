package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.view.View;

class LivenessStartListener implements View.OnClickListener {
    final FaceFlushGuidActivity.DetectCallback.FaceFlushGuidDialogHolder owner;

    LivenessStartListener(FaceFlushGuidActivity.DetectCallback.FaceFlushGuidDialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onClick(View v) {
        // Reaches the activity through the holder's parent and passes its application context, not
        // the activity itself.
        com.sensetime.liveness.silent.session.SessionManager.getInstance().notifyClosing(owner.parent.activity.getApplicationContext());
    }
}
