// Stand-in for the PPTV player SDK (com.pplive): what is played: a live channel or a video on demand.
package com.pplive.sdk;

public enum PlayType {
    VOD(0), LIVE(1);

    private final int value;

    PlayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
