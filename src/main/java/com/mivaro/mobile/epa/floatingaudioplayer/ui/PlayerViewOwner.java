package com.mivaro.mobile.epa.floatingaudioplayer.ui;

/**
 * Owner given to the floating view, whose playerView drives the shortened state and window
 * removal.
 */
class PlayerViewOwner implements FloatingViewOwner {
    final MiniPlayerView playerView;

    PlayerViewOwner(MiniPlayerView miniPlayerView) {
        this.playerView = miniPlayerView;
    }
}
