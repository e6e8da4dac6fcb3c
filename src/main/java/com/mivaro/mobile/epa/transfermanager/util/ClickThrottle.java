package com.mivaro.mobile.epa.transfermanager.util;

public class ClickThrottle {
    private static final int LEEWAY = 2000;//ms
    private static long lastActionTime;
    private static int state = -1;

    /**
     * Detect rapid consecutive invocation within {@link #LEEWAY} ms, regardless of views difference.
     *
     * @return <code>true</code> if called rapidly and <code>false</code> otherwise.
     */
    public static boolean isRapidRepeat() {
        // The window runs from the last accepted call, since a rapid call returns true without
        // moving lastActionTime. Example: accepted at 1000 ms, rejected at 2500, accepted at 3000.
        long now = System.currentTimeMillis();
        long last = lastActionTime;
        // lastActionTime starts at 0, so the very first call always passes.
        if (state != -1 || last <= 0 || now - last >= LEEWAY) {
            lastActionTime = now;
            state = -1;
            return false;
        }
        return true;
    }
}
