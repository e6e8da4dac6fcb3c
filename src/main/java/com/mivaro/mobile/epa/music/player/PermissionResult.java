package com.mivaro.mobile.epa.music.player;

/**
 * The music player's states, in the order the player views switch on their ordinals: a track
 * started (0), being prepared (1), playing (2), stopped (3), paused (4), prepared and ready (5),
 * released (6).
 */
public enum PermissionResult {
    STATE_START,
    STATE_PREPARE,
    STATE_PLAYING,
    STATE_STOP,
    STATE_PAUSE,
    STATE_READY,
    STATE_END
}
