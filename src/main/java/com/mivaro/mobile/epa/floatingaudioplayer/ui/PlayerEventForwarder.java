package com.mivaro.mobile.epa.floatingaudioplayer.ui;

import com.mivaro.mobile.epa.floatingaudioplayer.audio.player.PlayerListener;
import com.mivaro.mobile.epa.model.enums.PlayState;

/**
 * Updates the mini player view first, then passes each event to its optional audioListener.
 * setPlaylist replaces that listener.
 */
class PlayerEventForwarder implements PlayerListener {
        final MiniPlayerView playerView;

        PlayerEventForwarder(MiniPlayerView miniPlayerView) {
            this.playerView = miniPlayerView;
        }

        @Override
        public void onStateChanged(PlayState state) {
            this.playerView.onPlayerStateChanged(state);
            if (this.playerView.audioListener != null) {
                this.playerView.audioListener.onStateChanged(state);
            }
        }

        @Override
        public void onBufferingUpdate(int percent) {
            this.playerView.setBufferProgress(percent);
            if (this.playerView.audioListener != null) {
                this.playerView.audioListener.onBufferingUpdate(percent);
            }
        }

        @Override
        public void onProgress(int progress) {
            this.playerView.updateProgress(progress);
            if (this.playerView.audioListener != null) {
                this.playerView.audioListener.onProgress(progress);
            }
        }
    }
