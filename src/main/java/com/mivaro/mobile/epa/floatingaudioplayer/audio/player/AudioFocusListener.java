package com.mivaro.mobile.epa.floatingaudioplayer.audio.player;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioPlayer player;

    AudioFocusListener(AudioPlayer zxAudioPlayer) {
        this.player = zxAudioPlayer;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // resume true keeps playback paused after a user pause when focus returns.
        this.player.handleAudioFocusChange(focusChange, true);
    }
}
