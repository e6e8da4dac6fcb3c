package com.mivaro.mobile.epa.audio.service;

import com.mivaro.mobile.epa.music.player.PermissionCallback;
import com.mivaro.mobile.epa.music.player.PermissionResult;

class ServicePlayerListener implements PermissionCallback {
    final MusicService service;

    ServicePlayerListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onStatus(PermissionResult result) {
        // The notification is shown only when the floating window exists and is hidden, meaning
        // the app is in the background. The result value is not inspected.
        if (this.service.musicPlayer != null) {
            if (this.service.floatController != null && !this.service.floatController.isShowing()) {
                this.service.musicPlayer.showNotification();
            }
        }
    }

    @Override
    public void onSuccess(int progress) {

    }

    @Override
    public void onFailure(int secondaryProgress) {

    }
}
