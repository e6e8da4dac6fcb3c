package com.mivaro.mobile.epa.floatingaudioplayer.ui;

/**
 * Has no methods. MiniPlayerView casts instances of it to
 * FloatingAudioManager.FloatingWindowHolder.
 */
public interface MiniPlayerListener {
}
