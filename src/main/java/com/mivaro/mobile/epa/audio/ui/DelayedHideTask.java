package com.mivaro.mobile.epa.audio.ui;

/**
 * Hides the activity's controls whenever it runs, typically posted with a delay.
 */
class DelayedHideTask implements Runnable {
    final MusicPlayActivity activity;

    DelayedHideTask(MusicPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setControlsVisible(false);
    }
}
