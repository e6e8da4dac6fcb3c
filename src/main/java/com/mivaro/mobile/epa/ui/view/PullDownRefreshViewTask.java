package com.mivaro.mobile.epa.ui.view;

class PullDownRefreshViewTask implements Runnable {
    final PullDownRefreshView target;
    /**
     * Holds the view whose static access$13400 call runs when this runnable executes.
     */
    PullDownRefreshViewTask(PullDownRefreshView view) {
        this.target = view;
    }

    public void run() {
        PullDownRefreshView.access$13400(this.target);
    }
}
