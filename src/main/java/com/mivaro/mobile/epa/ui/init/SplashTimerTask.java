package com.mivaro.mobile.epa.ui.init;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Until focus is reported this tick does nothing, and the next tick checks again.
        if (activity.focusReported) {
            // Cancelling and clearing the timer makes the switch get posted only once.
            activity.handler.postDelayed(activity.switchActivityTask, 350);
            activity.timer.cancel();
            activity.timer = null;
            cancel();
        }
    }
}
