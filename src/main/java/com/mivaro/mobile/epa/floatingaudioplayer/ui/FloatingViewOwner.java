package com.mivaro.mobile.epa.floatingaudioplayer.ui;

/**
 * Marker type. The floating view casts its owner to PlayerViewOwner.
 */
public interface FloatingViewOwner {
}
