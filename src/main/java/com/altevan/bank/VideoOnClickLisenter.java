package com.altevan.bank;

/**
 * Tap handler for the float view. FHLiveActivity forwards taps as FH_ONCLICK_FLOAT through
 * onVideoEvent.
 */
public interface VideoOnClickLisenter {
    void onClick();
}
