package com.mivaro.mobile.epa.floatingaudioplayer.audio.player;

import android.media.MediaPlayer;

import com.mivaro.mobile.epa.model.enums.PlayState;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayer player;

    PreparedListener(AudioPlayer zxAudioPlayer) {
        this.player = zxAudioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Duration is known only once prepared; READY lets play() start immediately.
        this.player.duration = this.player.mediaPlayer.getDuration();
        this.player.setState(PlayState.READY);
        this.player.play();
    }
}
