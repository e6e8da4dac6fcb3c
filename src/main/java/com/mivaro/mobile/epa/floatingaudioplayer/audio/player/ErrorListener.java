package com.mivaro.mobile.epa.floatingaudioplayer.audio.player;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayer player;

    ErrorListener(AudioPlayer zxAudioPlayer) {
        this.player = zxAudioPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String errorMessage = "OnError what=" + what + " extra=" + extra;

        this.player.stop();
        this.player.skipResume = true;
        // Returning true marks the error as handled, so completion is not reported; skipResume
        // makes the next play prepare again.
        return true;
    }
}
