package com.mivaro.mobile.epa.floatingaudioplayer.audio.player;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer player;

    CompletionListener(AudioPlayer zxAudioPlayer) {
        this.player = zxAudioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Advances at the end of a track; on the last item without loop it stops.
        this.player.playNext();
    }
}
