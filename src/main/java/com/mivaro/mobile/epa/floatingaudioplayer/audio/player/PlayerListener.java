package com.mivaro.mobile.epa.floatingaudioplayer.audio.player;

import com.mivaro.mobile.epa.model.enums.PlayState;

/**
 * Callbacks from AudioPlayer; positions are in milliseconds.
 */
public interface PlayerListener {
    void onStateChanged(PlayState state);

    void onProgress(int pos);

    void onBufferingUpdate(int bufferedPosition);
}
