package com.mivaro.mobile.epa.ui.view;

class PullDownRefreshViewRunnable implements Runnable {
    final PullDownRefreshView target;
    /**
     * Holds the view whose static access$13500 call runs when this runnable executes.
     */
    PullDownRefreshViewRunnable(PullDownRefreshView view) {
        this.target = view;
    }

    public void run() {
        PullDownRefreshView.access$13500(this.target);
    }
}
