package com.mivaro.mobile.epa.audio.ui;

import com.mivaro.mobile.epa.media.core.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionCallback;

class ActivityPlayerListener implements PermissionCallback {
    final MusicPlayActivity activity;

    ActivityPlayerListener(MusicPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setResult(PermissionResult result) {
        // The view refreshes only while the activity is on screen: not hidden, not being left and
        // not finishing. The result value is not inspected.
        if (this.activity.playerView != null && !this.activity.hidden && !this.activity.userLeaving && !this.activity.isFinishing()) {
            this.activity.playerView.refresh();
        }
    }

    @Override
    public void setStatus(int status) {
    }

    @Override
    public void setErrorCode(int errorCode) {
    }

}
