package com.mivaro.mobile.epa.audio.views;

import com.mivaro.mobile.epa.music.player.PermissionResult;
import com.mivaro.mobile.epa.music.player.PermissionCallback;

/**
 * Bridges player callbacks to a layout. The layout updates itself first, then the optional
 * external listener gets the same event; onFailure carries secondary progress and onSuccess
 * carries progress.
 */
class LayoutPlayerListener implements PermissionCallback {
    final BaseMusicLayout layout;

    LayoutPlayerListener(BaseMusicLayout musicLayout) {
        layout = musicLayout;
    }

    @Override
    public void onStatus(PermissionResult state) {
        layout.onStateChanged(state);
        if (layout.listener != null) {
            layout.listener.onStatus(state);
        }

    }

    @Override
    public void onFailure(int secondaryProgress) {
        layout.onSecondaryProgressChanged(secondaryProgress);
        if (layout.listener != null) {
            layout.listener.onFailure(secondaryProgress);
        }

    }

    @Override
    public void onSuccess(int progress) {
        layout.onProgressChanged(progress);
        if (layout.listener != null) {
            layout.listener.onSuccess(progress);
        }

    }
}
