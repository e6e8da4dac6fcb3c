package com.mivaro.mobile.epa.audio.service;

import com.mivaro.mobile.epa.media.core.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionCallback;

class ServicePlayerListener implements PermissionCallback {
    final MusicService service;

    ServicePlayerListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void setResult(PermissionResult result) {
        // The notification is shown only when the floating window exists and is hidden, meaning
        // the app is in the background. The result value is not inspected.
        if (this.service.musicPlayer != null) {
            if (this.service.floatController != null && !this.service.floatController.isShowing()) {
                this.service.musicPlayer.showNotification();
            }
        }
    }

    @Override
    public void setStatus(int status) {

    }

    @Override
    public void setErrorCode(int errorCode) {

    }
}
