package com.mivaro.mobile.epa.mobilerecharge.activity;

/**
 * Asks for the group order detail again (after code 8010), unless the screen is closing.
 */
class DetailRetryRunnable implements Runnable {
    private final SpellChargeGroupOderDetailsActivity activity;

    DetailRetryRunnable(SpellChargeGroupOderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.refreshDetail(false);
        }
    }
}
