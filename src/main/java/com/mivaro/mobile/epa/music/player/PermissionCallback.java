package com.mivaro.mobile.epa.music.player;

/**
 * What MusicManager tells the player's views and screens: each new state, the buffered position
 * (onFailure) and the play position (onSuccess), both in the manager's duration unit.
 */
public interface PermissionCallback {
    void onStatus(PermissionResult state);

    void onFailure(int secondaryProgress);

    void onSuccess(int progress);
}
