package com.mivaro.statistics.data;

import com.mivaro.statistics.log.StatUtils;

/**
 * A frame drop waiting in the ADR queue: when, how long the main thread was held, how many frames
 * that cost, and the main-thread stacks sampled meanwhile.
 */
public class PendingEvent {

    public final String timestamp;
    public final long elapsedMillis;
    public final int frames;
    public final String stacks;

    public PendingEvent(String timestamp, long elapsedMillis, int frames, String stacks) {
        this.timestamp = timestamp;
        this.elapsedMillis = elapsedMillis;
        this.frames = frames;
        this.stacks = stacks;
    }

    @Override
    public String toString() {
        return timestamp + "|" + elapsedMillis + "|" + frames + "|" + StatUtils.base64EncodeString(stacks);
    }
}
