package com.mivaro.mobile.epa.floatingaudioplayer.audio.player;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final AudioPlayer player;

    BufferingListener(AudioPlayer zxAudioPlayer) {
        this.player = zxAudioPlayer;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (this.player.listener != null) {
            // Converts percent to milliseconds, for example 200000 ms at 40 % gives 80000. This
            // runs only when a listener is set.
            this.player.bufferedPosition = this.player.duration * percent / 100;
            this.player.listener.onBufferingUpdate(this.player.bufferedPosition);
        }

    }
}
