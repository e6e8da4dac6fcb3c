package com.mivaro.mobile.epa.permission.model;

/**
 * The state a media player reports to its PermissionCallback.
 */
public enum PermissionResult {
    STATE_START,
    STATE_READY,
    STATE_PLAYING,
    STATE_PAUSE,
    STATE_STOP
}
