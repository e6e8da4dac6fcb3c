package com.mivaro.mobile.epa.floatingaudioplayer.ui;

/**
 * Has no methods. MiniPlayerView casts instances of it to
 * FloatingPlayerController.FloatingWindowHolder.
 */
public interface MiniPlayerListener {
}
