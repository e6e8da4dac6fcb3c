// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// StateReporter: records when the app's web views were last all hidden or shown.
package com.uc.webview.export.core.detector.state;

import android.os.SystemClock;

public final class StateReporter {
    private static final StateReporter INSTANCE = new StateReporter();
    private volatile boolean background;
    private volatile long changedAt;

    private StateReporter() {
    }

    public static StateReporter getInstance() {
        return INSTANCE;
    }

    /** background: no web view is showing any more. */
    public void report(boolean background) {
        this.background = background;
        this.changedAt = SystemClock.elapsedRealtime();
    }

    public boolean isBackground() {
        return background;
    }

    public long getChangedAt() {
        return changedAt;
    }
}
