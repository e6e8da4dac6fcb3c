package com.mivaro.mobile.epa.audio.ui;

import com.mivaro.mobile.epa.music.player.PermissionCallback;
import com.mivaro.mobile.epa.music.player.PermissionResult;

class ActivityPlayerListener implements PermissionCallback {
    final MusicPlayActivity activity;

    ActivityPlayerListener(MusicPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(PermissionResult result) {
        // The view refreshes only while the activity is on screen: not hidden, not being left and
        // not finishing. The result value is not inspected.
        if (this.activity.playerView != null && !this.activity.hidden && !this.activity.userLeaving && !this.activity.isFinishing()) {
            this.activity.playerView.syncPlayerState();
        }
    }

    @Override
    public void onSuccess(int progress) {
    }

    @Override
    public void onFailure(int secondaryProgress) {
    }

}
